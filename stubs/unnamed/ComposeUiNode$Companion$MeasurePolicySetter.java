// Adapter: ComposeUiNode$Companion$MeasurePolicySetter is one of the decompiler's names for the type of ComposeUiNode.SetMeasurePolicy
// (a Function2<ComposeUiNode, MeasurePolicy, Unit> in the real API); the value is the one in unnamed.ComposeUiNode.Companion, which forwards to the real one.
package unnamed;

public interface ComposeUiNode$Companion$MeasurePolicySetter extends ComposeUiNode$Companion$MeasurePolicyUpdate {
}
