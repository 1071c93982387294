// Adapter: ComposeUiNode$Companion$InitUpdate is one of the decompiler's names for the type of ComposeUiNode.ApplyOnDeactivatedNodeAssertion
// (a Function1<ComposeUiNode, Unit> in the real API); the value is the one in unnamed.ComposeUiNode.Companion, which forwards to the real one.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ComposeUiNode$Companion$InitUpdate extends Function1<androidx.compose.ui.node.ComposeUiNode, Unit> {
}
