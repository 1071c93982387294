// Adapter: ComposeUiNodeTypes.a is the type of androidx.compose.ui.node.ComposeUiNode.Constructor, the node
// factory (R8 named it androidx.compose.ui.node.e.a; the compiled-form files import this object under the
// name e), unnamed.e$a.
package unnamed

object ComposeUiNodeTypes {
    typealias a = `e$a`
}
