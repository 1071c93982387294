// Adapter: forwards unnamed.ComposeUiNode.Companion (field spellings of the node factory and node setters) to
// androidx.compose.ui.node.ComposeUiNode.Companion (Kotlin @PublishedApi internal, so this adapter is Java).
// The setter classes stand for the real Function1/Function2 values and pass every call on to them; the
// decompiler's other names for those types (ComposeUiNode$Companion$..., UiNode.Setters...) are interfaces
// they implement. InitNode / InitializeNode is ComposeUiNode.ApplyOnDeactivatedNodeAssertion, which the
// Compose 1.10 Layout applies with Updater.reconcile.
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeUiNode {
    private ComposeUiNode() {
    }

    public static final class Companion {
        private static final androidx.compose.ui.node.ComposeUiNode.Companion REAL = androidx.compose.ui.node.ComposeUiNode.Companion;

        public static final e$a Constructor = new e$a(REAL.getConstructor());
        /**
         * These setter fields each wrap the real companion function in a new object, so none of
         * them is == to the real value; invoking one calls the real function.
         */
        public static final MeasurePolicyFn SetMeasurePolicy = new MeasurePolicyFn(REAL.getSetMeasurePolicy());
        public static final LocalMapSetter SetResolvedCompositionLocals = new LocalMapSetter(REAL.getSetResolvedCompositionLocals());
        public static final KeyHashFn SetCompositeKeyHash = new KeyHashFn(REAL.getSetCompositeKeyHash());
        public static final InitFn InitNode = new InitFn(REAL.getApplyOnDeactivatedNodeAssertion());
        public static final InitFn InitializeNode = InitNode;
        public static final ModifierFn SetModifier = new ModifierFn(REAL.getSetModifier());

        private Companion() {
        }

        /** A real ComposeUiNode setter under the caller's type names. */
        public static class Setter<V> implements Function2<androidx.compose.ui.node.ComposeUiNode, V, Unit> {
            private final Function2<androidx.compose.ui.node.ComposeUiNode, V, Unit> setter;

            Setter(Function2<androidx.compose.ui.node.ComposeUiNode, V, Unit> setter) {
                this.setter = setter;
            }

            @Override
            public Unit invoke(androidx.compose.ui.node.ComposeUiNode node, V value) {
                return setter.invoke(node, value);
            }
        }

        public static final class MeasurePolicyFn extends Setter<MeasurePolicy>
                implements ComposeUiNode$Companion$MeasurePolicySetter, UiNode.Setters.PolicySetter {
            MeasurePolicyFn(Function2<androidx.compose.ui.node.ComposeUiNode, MeasurePolicy, Unit> setter) {
                super(setter);
            }
        }

        public static final class LocalMapSetter extends Setter<CompositionLocalMap>
                implements ComposeUiNode$Companion$CompositionLocalsSetter, UiNode.Setters.LocalsSetter {
            LocalMapSetter(Function2<androidx.compose.ui.node.ComposeUiNode, CompositionLocalMap, Unit> setter) {
                super(setter);
            }
        }

        public static final class KeyHashFn extends Setter<Integer>
                implements ComposeUiNode$Companion$KeyHashSetter, UiNode.Setters.KeyHashSetter {
            KeyHashFn(Function2<androidx.compose.ui.node.ComposeUiNode, Integer, Unit> setter) {
                super(setter);
            }
        }

        public static final class ModifierFn extends Setter<Modifier>
                implements ComposeUiNode$Companion$ModifierSetter, UiNode.Setters.ModifierSetter {
            ModifierFn(Function2<androidx.compose.ui.node.ComposeUiNode, Modifier, Unit> setter) {
                super(setter);
            }
        }

        public static final class InitFn
                implements ComposeUiNode$Companion$NodeInitializer, UiNode.Setters.AttachHook {
            private final Function1<androidx.compose.ui.node.ComposeUiNode, Unit> block;

            InitFn(Function1<androidx.compose.ui.node.ComposeUiNode, Unit> block) {
                this.block = block;
            }

            @Override
            public Unit invoke(androidx.compose.ui.node.ComposeUiNode node) {
                return block.invoke(node);
            }
        }
    }
}
