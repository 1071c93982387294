// Adapter: androidx.compose.ui.node.e is R8's name of Compose's LayoutNode in unnamed/LambdaSwitch.java; it holds the
// real node and forwards j() = isValidOwnerScope and e0(node, false, 7) = requestRemeasure(forceRequest = false).
package androidx.compose.ui.node;

public final class e {
    public final LayoutNode node;

    public e(LayoutNode node) {
        this.node = node;
    }

    public boolean j() {
        return node.isValidOwnerScope();
    }

    public static void e0(e node, boolean forceRequest, int mask) {
        node.node.requestRemeasure$ui(forceRequest, false, false);
    }
}
