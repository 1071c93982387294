// Adapter: unnamed.DebugInfo stands for kotlin.coroutines.jvm.internal.DebugMetadata, the debug
// metadata (class, file, lines, method) the Kotlin compiler puts on suspend lambdas. The stdlib
// annotation cannot be reached under another name, so this one carries the same values.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Has c, f, l and m only; the stdlib annotation also has v, n, s and i.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DebugInfo {
    String c() default "";

    String f() default "";

    int[] l() default {};

    String m() default "";
}
