// Adapter: unnamed.ArityLambda is kotlin.jvm.internal.Lambda (the base of compiled lambdas, ctor(arity)).
package unnamed;

import kotlin.jvm.internal.Lambda;

@SuppressWarnings("rawtypes")
public abstract class ArityLambda extends Lambda {
    protected ArityLambda(int arity) {
        super(arity);
    }
}
