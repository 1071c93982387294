// Adapter: unnamed.UiNode is another name for androidx.compose.ui.node.ComposeUiNode.Companion; its fields
// (Companion and Setters spellings) are the values of unnamed.ComposeUiNode.Companion, and its nested
// interfaces are the decompiler's names for their types.
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UiNode {
    private UiNode() {
    }

    /**
     * The real Companion is one object that Java reads through getters; here the values are static
     * fields, set once when this class is initialized, and the class is never instantiated.
     */
    public static final class Companion {
        public static final e$a CONSTRUCTOR = ComposeUiNode.Companion.Constructor;
        public static final ComposeUiNode.Companion.MeasurePolicyFn SET_MEASURE_POLICY = ComposeUiNode.Companion.SetMeasurePolicy;
        public static final ComposeUiNode.Companion.LocalMapSetter SET_LOCALS = ComposeUiNode.Companion.SetResolvedCompositionLocals;
        public static final ComposeUiNode.Companion.KeyHashFn SET_KEY_HASH = ComposeUiNode.Companion.SetCompositeKeyHash;
        public static final ComposeUiNode.Companion.InitFn ON_ATTACH = ComposeUiNode.Companion.InitNode;
        public static final ComposeUiNode.Companion.ModifierFn SET_MODIFIER = ComposeUiNode.Companion.SetModifier;

        private Companion() {
        }
    }

    public static final class Setters {
        public static final e$a CONSTRUCTOR = ComposeUiNode.Companion.Constructor;
        public static final ComposeUiNode.Companion.MeasurePolicyFn SET_MEASURE_POLICY = ComposeUiNode.Companion.SetMeasurePolicy;
        public static final ComposeUiNode.Companion.MeasurePolicyFn SET_POLICY = ComposeUiNode.Companion.SetMeasurePolicy;
        public static final ComposeUiNode.Companion.LocalMapSetter SET_COMPOSITION_LOCALS = ComposeUiNode.Companion.SetResolvedCompositionLocals;
        public static final ComposeUiNode.Companion.LocalMapSetter SET_LOCALS = ComposeUiNode.Companion.SetResolvedCompositionLocals;
        public static final ComposeUiNode.Companion.KeyHashFn SET_KEY_HASH = ComposeUiNode.Companion.SetCompositeKeyHash;
        public static final ComposeUiNode.Companion.InitFn INIT = ComposeUiNode.Companion.InitNode;
        public static final ComposeUiNode.Companion.InitFn ATTACH_HOOK = ComposeUiNode.Companion.InitNode;
        public static final ComposeUiNode.Companion.ModifierFn SET_MODIFIER = ComposeUiNode.Companion.SetModifier;

        private Setters() {
        }

        /**
         * A real setter is a plain Function2 lambda, so it implements none of these interfaces,
         * and a cast of it to one of them fails.
         */
        public interface PolicySetter extends Function2<androidx.compose.ui.node.ComposeUiNode, MeasurePolicy, Unit> {
        }

        public interface LocalsSetter extends Function2<androidx.compose.ui.node.ComposeUiNode, CompositionLocalMap, Unit> {
        }

        public interface KeyHashSetter extends Function2<androidx.compose.ui.node.ComposeUiNode, Integer, Unit> {
        }

        public interface ModifierSetter extends Function2<androidx.compose.ui.node.ComposeUiNode, Modifier, Unit> {
        }

        public interface AttachHook extends Function1<androidx.compose.ui.node.ComposeUiNode, Unit> {
        }
    }
}
