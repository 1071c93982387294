// Adapter: unnamed.Fn4 is kotlin.jvm.functions.Function4 (over Object, as compiled lambdas implement it).
package unnamed;

import kotlin.jvm.functions.Function4;

public interface Fn4 extends Function4<Object, Object, Object, Object, Object> {
}
