// Adapter: e$a is the decompiler's name (androidx.compose.ui.node.e$a) for the type of
// androidx.compose.ui.node.ComposeUiNode.Constructor, the node factory handed to Composer.createNode;
// it passes the call on to the real factory (see unnamed.ComposeUiNode.Companion.Constructor).
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

public final class e$a implements Function0<ComposeUiNode> {
    private final Function0<ComposeUiNode> constructor;

    e$a(Function0<ComposeUiNode> constructor) {
        this.constructor = constructor;
    }

    @Override
    public ComposeUiNode invoke() {
        return constructor.invoke();
    }
}
