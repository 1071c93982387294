// Adapter: ComposeUiNode$Companion$KeyHashUpdate is one of the decompiler's names for the type of ComposeUiNode.SetCompositeKeyHash
// (a Function2<ComposeUiNode, Int, Unit> in the real API); the value is the one in unnamed.ComposeUiNode.Companion, which forwards to the real one.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ComposeUiNode$Companion$KeyHashUpdate extends Function2<androidx.compose.ui.node.ComposeUiNode, Integer, Unit> {
}
