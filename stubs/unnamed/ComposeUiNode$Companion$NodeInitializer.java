// Adapter: ComposeUiNode$Companion$NodeInitializer is one of the decompiler's names for the type of ComposeUiNode.ApplyOnDeactivatedNodeAssertion
// (a Function1<ComposeUiNode, Unit> in the real API); the value is the one in unnamed.ComposeUiNode.Companion, which forwards to the real one.
package unnamed;

public interface ComposeUiNode$Companion$NodeInitializer extends ComposeUiNode$Companion$InitUpdate {
}
