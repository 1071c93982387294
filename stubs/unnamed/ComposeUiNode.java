// Adapter: forwards unnamed.ComposeUiNode.Companion (field spellings of the node factory and node setters) to
// androidx.compose.ui.node.ComposeUiNode.Companion (Kotlin @PublishedApi internal, so this adapter is Java).
// The nested setter types stand for the real Function1/Function2 values and pass every call on to them.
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
        public static final MeasurePolicySetter SetMeasurePolicy = new MeasurePolicySetter(REAL.getSetMeasurePolicy());
        public static final LocalMapSetter SetResolvedCompositionLocals = new LocalMapSetter(REAL.getSetResolvedCompositionLocals());
        public static final KeyHashSetter SetCompositeKeyHash = new KeyHashSetter(REAL.getSetCompositeKeyHash());
        /** ComposeUiNode.ApplyOnDeactivatedNodeAssertion, which the 1.10 Layout applies with Updater.reconcile. */
        public static final NodeInitializer InitNode = new NodeInitializer(REAL.getApplyOnDeactivatedNodeAssertion());
        public static final ModifierSetter SetModifier = new ModifierSetter(REAL.getSetModifier());

        private Companion() {
        }

        /** A real ComposeUiNode setter under the caller's type name. */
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

        public static final class MeasurePolicySetter extends Setter<MeasurePolicy> {
            MeasurePolicySetter(Function2<androidx.compose.ui.node.ComposeUiNode, MeasurePolicy, Unit> setter) {
                super(setter);
            }
        }

        public static final class LocalMapSetter extends Setter<CompositionLocalMap> {
            LocalMapSetter(Function2<androidx.compose.ui.node.ComposeUiNode, CompositionLocalMap, Unit> setter) {
                super(setter);
            }
        }

        public static final class KeyHashSetter extends Setter<Integer> {
            KeyHashSetter(Function2<androidx.compose.ui.node.ComposeUiNode, Integer, Unit> setter) {
                super(setter);
            }
        }

        public static final class ModifierSetter extends Setter<Modifier> {
            ModifierSetter(Function2<androidx.compose.ui.node.ComposeUiNode, Modifier, Unit> setter) {
                super(setter);
            }
        }

        public static final class NodeInitializer implements Function1<androidx.compose.ui.node.ComposeUiNode, Unit> {
            private final Function1<androidx.compose.ui.node.ComposeUiNode, Unit> block;

            NodeInitializer(Function1<androidx.compose.ui.node.ComposeUiNode, Unit> block) {
                this.block = block;
            }

            @Override
            public Unit invoke(androidx.compose.ui.node.ComposeUiNode node) {
                return block.invoke(node);
            }
        }
    }
}
