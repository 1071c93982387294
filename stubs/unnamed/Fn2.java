// Adapter: unnamed.Fn2 is kotlin.jvm.functions.Function2 (over Object, as compiled lambdas implement it).
package unnamed;

import kotlin.jvm.functions.Function2;

public interface Fn2 extends Function2<Object, Object, Object> {
}
