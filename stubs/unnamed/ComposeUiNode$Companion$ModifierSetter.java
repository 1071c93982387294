// Adapter: ComposeUiNode$Companion$ModifierSetter is one of the decompiler's names for the type of ComposeUiNode.SetModifier
// (a Function2<ComposeUiNode, Modifier, Unit> in the real API); the value is the one in unnamed.ComposeUiNode.Companion, which forwards to the real one.
package unnamed;

public interface ComposeUiNode$Companion$ModifierSetter extends ComposeUiNode$Companion$ModifierUpdate {
}
