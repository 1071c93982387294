// Adapter: other names of androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda,
// forwarding to unnamed.ComposableLambdaKt: ComposableLambdas (rememberComposableLambda / composableLambda)
// and rn0.c (R8's name). rn0.c hands the ComposableLambda back as the function type its caller expects.
package unnamed

import androidx.compose.runtime.Composer

object ComposableLambdas {
    @JvmStatic
    fun <T> rememberComposableLambda(key: Int, block: T, composer: Composer): T =
        ComposableLambdaKt.rememberComposableLambda(key, block, composer)

    @JvmStatic
    fun <T> composableLambda(key: Int, block: T, composer: Composer): T =
        ComposableLambdaKt.rememberComposableLambda(key, block, composer)
}

object rn0 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <R> c(key: Int, block: Any, composer: Composer): R =
        ComposableLambdaKt.rememberComposableLambda<Any>(key, block, composer) as R
}
