// Adapter: ComposeUiNode$Companion$MeasurePolicyUpdate is one of the decompiler's names for the type of ComposeUiNode.SetMeasurePolicy
// (a Function2<ComposeUiNode, MeasurePolicy, Unit> in the real API); the value is the one in unnamed.ComposeUiNode.Companion, which forwards to the real one.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ComposeUiNode$Companion$MeasurePolicyUpdate extends Function2<androidx.compose.ui.node.ComposeUiNode, androidx.compose.ui.layout.MeasurePolicy, Unit> {
}
