// Own glue of the compiled-form pieces (the details list's items, its buttons' labels): runs source-form composable
// content with the composer a compiled-form caller holds. Compiled, a composable lambda is a function of the
// composer and its changed flags; a Kotlin cast would also check the arity the object reports, which is 2 for
// such a lambda, so the call goes through Function2.
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The unchecked cast is suppressed because erasure leaves only a Function2 check, so content that
 * is not a Function2 throws ClassCastException. The changed argument is always 0, whatever flags
 * the caller held.
 */
@Suppress("UNCHECKED_CAST")
fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as Any as (Composer, Int) -> Unit)(composer, 0)
}
