// Adapter: ComposeUiNode$Companion$KeyHashSetter is one of the decompiler's names for the type of ComposeUiNode.SetCompositeKeyHash
// (a Function2<ComposeUiNode, Int, Unit> in the real API); the value is the one in unnamed.ComposeUiNode.Companion, which forwards to the real one.
package unnamed;

public interface ComposeUiNode$Companion$KeyHashSetter extends ComposeUiNode$Companion$KeyHashUpdate {
}
