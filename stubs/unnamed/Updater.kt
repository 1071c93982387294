// Adapter: forwards unnamed.Updater to androidx.compose.runtime.Updater (the node updates of the inlined
// Layout; argument order as the callers write it: composer, setter, value).
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater as RealUpdater

object Updater {
    /** Updater.set(value, block): applies the setter when inserting or when the value changed. */
    @JvmStatic
    fun <T, V> set(composer: Composer, setter: (T, V) -> Unit, value: V) =
        RealUpdater<T>(composer).set(value, setter)

    /** Updater.init(hash, SetCompositeKeyHash): the composite key hash is applied when the node is created. */
    @JvmStatic
    fun <T> setCompositeKeyHash(composer: Composer, hash: Int, setter: (T, Int) -> Unit) =
        RealUpdater<T>(composer).init(hash, setter)

    /** Updater.reconcile(ApplyOnDeactivatedNodeAssertion). */
    @JvmStatic
    fun <T> init(composer: Composer, block: (T) -> Unit) =
        RealUpdater<T>(composer).reconcile(block)
}
