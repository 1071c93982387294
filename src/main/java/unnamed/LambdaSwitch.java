/*
 * One Fn1 class whose kind field picks its behaviour. Kind 0 returns a new PackedValue(0L) and
 * ignores its argument's value. Every other kind calls e0 on the given node when j() is true and
 * returns Unit.
 */
package unnamed;

public final class LambdaSwitch extends ArityLambda implements Fn1 {
    public static final LambdaSwitch zeroFactory = new LambdaSwitch(1, 0);
    public static final LambdaSwitch nodeInvalidator = new LambdaSwitch(1, 1);
    public final int kind;

    public LambdaSwitch(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                ((PackedValue) value).getClass();
                return new PackedValue(0L);
            default:
                androidx.compose.ui.node.e node = (androidx.compose.ui.node.e) value;
                if (node.j()) {
                    androidx.compose.ui.node.e.e0(node, false, 7);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
