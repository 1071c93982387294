// Adapter: unnamed.Fn0, Fn1 and Fn3 are kotlin.jvm.functions.Function0/1/3 (raw where compiled lambdas implement them).
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public interface Fn1<P, R> extends Function1<P, R> {
}

interface Fn0 extends Function0<Object> {
}

interface Fn3 extends Function3<Object, Object, Object, Object> {
}
