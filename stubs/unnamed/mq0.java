// Adapter: unnamed.mq0 is R8's name for androidx.compose.ui.node.ComposeUiNode, mq0.a for its Companion.
// Both spellings are served: the fields (b_3 Constructor, f_2 SetMeasurePolicy, e_3 SetResolvedCompositionLocals,
// g SetCompositeKeyHash, h ApplyOnDeactivatedNodeAssertion, d_3 SetModifier) and the getters, lettered
// alphabetically by the real getter names. All are the values of unnamed.ComposeUiNode.Companion.
package unnamed;

public final class mq0 {
    private mq0() {
    }

    public static final class a {
        public static final e$a b_3 = ComposeUiNode.Companion.Constructor;
        public static final ComposeUiNode.Companion.MeasurePolicyFn f_2 = ComposeUiNode.Companion.SetMeasurePolicy;
        public static final ComposeUiNode.Companion.LocalMapSetter e_3 = ComposeUiNode.Companion.SetResolvedCompositionLocals;
        public static final ComposeUiNode.Companion.KeyHashFn g = ComposeUiNode.Companion.SetCompositeKeyHash;
        public static final ComposeUiNode.Companion.InitFn h = ComposeUiNode.Companion.InitNode;
        public static final ComposeUiNode.Companion.ModifierFn d_3 = ComposeUiNode.Companion.SetModifier;

        private a() {
        }

        /** getApplyOnDeactivatedNodeAssertion */
        public static ComposeUiNode.Companion.InitFn a() {
            return h;
        }

        /** getConstructor */
        public static e$a b() {
            return b_3;
        }

        /** getSetCompositeKeyHash */
        public static ComposeUiNode.Companion.KeyHashFn c() {
            return g;
        }

        /** getSetMeasurePolicy */
        public static ComposeUiNode.Companion.MeasurePolicyFn d() {
            return f_2;
        }

        /** getSetModifier */
        public static ComposeUiNode.Companion.ModifierFn e() {
            return d_3;
        }

        /** getSetResolvedCompositionLocals */
        public static ComposeUiNode.Companion.LocalMapSetter f() {
            return e_3;
        }
    }
}
