// Adapter: unnamed.SuspendBlock is kotlin.coroutines.jvm.internal.SuspendLambda (the base class of
// compiled suspend lambdas); only the constructor is forwarded.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendBlock extends SuspendLambda {
    public SuspendBlock(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
