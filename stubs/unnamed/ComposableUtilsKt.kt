// Adapter: unnamed.ComposableUtilsKt is an R8-outlined pair of androidx.compose.runtime.Updater calls
// (the composite key hash, then the node assertion); it forwards to unnamed.Updater.
package unnamed

import androidx.compose.runtime.Composer

object ComposableUtilsKt {
    @JvmStatic
    fun <T> setCompositeKeyHashAndInit(
        hash: Int,
        composer: Composer,
        setKeyHash: (T, Int) -> Unit,
        initComposer: Composer,
        initNode: (T) -> Unit,
    ) {
        Updater.setCompositeKeyHash(composer, hash, setKeyHash)
        Updater.init(initComposer, initNode)
    }
}
