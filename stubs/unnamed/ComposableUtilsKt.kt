// Adapter: unnamed.ComposableUtilsKt is an R8-outlined pair of androidx.compose.runtime.Updater calls
// (the composite key hash, then the node assertion); it forwards to unnamed.Updater. LayoutHelpers,
// NodeUpdates, ComposerNodeUpdates and KeyHashUpdater are other names of the same outline.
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

object LayoutHelpers {
    @JvmStatic
    fun <T> applyKeyHashAndInit(hash: Int, composer: Composer, setKeyHash: (T, Int) -> Unit, initComposer: Composer, initNode: (T) -> Unit) =
        ComposableUtilsKt.setCompositeKeyHashAndInit(hash, composer, setKeyHash, initComposer, initNode)
}

object NodeUpdates {
    @JvmStatic
    fun <T> setCompositeKeyHashAndInit(hash: Int, composer: Composer, setKeyHash: (T, Int) -> Unit, initComposer: Composer, initNode: (T) -> Unit) =
        ComposableUtilsKt.setCompositeKeyHashAndInit(hash, composer, setKeyHash, initComposer, initNode)

    @JvmStatic
    fun <T> setKeyHashAndInit(hash: Int, composer: Composer, setKeyHash: (T, Int) -> Unit, initComposer: Composer, initNode: (T) -> Unit) =
        ComposableUtilsKt.setCompositeKeyHashAndInit(hash, composer, setKeyHash, initComposer, initNode)
}

object ComposerNodeUpdates {
    @JvmStatic
    fun <T> setCompositeKeyHashAndInit(hash: Int, composer: Composer, setKeyHash: (T, Int) -> Unit, initComposer: Composer, initNode: (T) -> Unit) =
        ComposableUtilsKt.setCompositeKeyHashAndInit(hash, composer, setKeyHash, initComposer, initNode)
}

object KeyHashUpdater {
    @JvmStatic
    fun <T> update(hash: Int, composer: Composer, setKeyHash: (T, Int) -> Unit, initComposer: Composer, initNode: (T) -> Unit) =
        ComposableUtilsKt.setCompositeKeyHashAndInit(hash, composer, setKeyHash, initComposer, initNode)
}
