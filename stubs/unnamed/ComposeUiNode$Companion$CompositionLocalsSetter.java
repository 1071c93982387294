// Adapter: ComposeUiNode$Companion$CompositionLocalsSetter is one of the decompiler's names for the type of ComposeUiNode.SetResolvedCompositionLocals
// (a Function2<ComposeUiNode, CompositionLocalMap, Unit> in the real API); the value is the one in unnamed.ComposeUiNode.Companion, which forwards to the real one.
package unnamed;

public interface ComposeUiNode$Companion$CompositionLocalsSetter extends ComposeUiNode$Companion$LocalsUpdate {
}
