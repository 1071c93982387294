// Adapter: forwards unnamed.Updater to androidx.compose.runtime.Updater (the node updates of the inlined
// Layout; argument order as the callers write it: composer, setter, value). NodeUpdater and d92 (R8's name)
// are other spellings of the same API and forward to Updater.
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

    /** Another spelling of [setCompositeKeyHash]. */
    @JvmStatic
    fun <T> setIfChanged(composer: Composer, hash: Int, setter: (T, Int) -> Unit) = setCompositeKeyHash(composer, hash, setter)

    /** Another spelling of [init]. */
    @JvmStatic
    fun <T> applyInit(composer: Composer, block: (T) -> Unit) = init(composer, block)
}

/** Another name of [Updater]. */
object NodeUpdater {
    @JvmStatic
    fun <T, V> set(composer: Composer, setter: (T, V) -> Unit, value: V) = Updater.set(composer, setter, value)

    @JvmStatic
    fun <T> setCompositeKeyHash(composer: Composer, hash: Int, setter: (T, Int) -> Unit) =
        Updater.setCompositeKeyHash(composer, hash, setter)

    @JvmStatic
    fun <T> setKeyHash(composer: Composer, hash: Int, setter: (T, Int) -> Unit) = Updater.setCompositeKeyHash(composer, hash, setter)

    @JvmStatic
    fun <T> applyOnAttach(composer: Composer, block: (T) -> Unit) = Updater.init(composer, block)

    @JvmStatic
    fun <T> applyInit(composer: Composer, block: (T) -> Unit) = Updater.init(composer, block)

    @JvmStatic
    fun <T> runHook(composer: Composer, block: (T) -> Unit) = Updater.init(composer, block)
}

/** R8's name of [Updater]; its members are reordered as R8 left them. */
object d92 {
    /** Updater.set: (composer, setter, value). */
    @JvmStatic
    fun <T, V> g(composer: Composer, setter: (T, V) -> Unit, value: V) = Updater.set(composer, setter, value)

    /** Updater.init(hash, SetCompositeKeyHash). */
    @JvmStatic
    fun <T> c(composer: Composer, hash: Int, setter: (T, Int) -> Unit) = Updater.setCompositeKeyHash(composer, hash, setter)

    /** Updater.reconcile(ApplyOnDeactivatedNodeAssertion). */
    @JvmStatic
    fun <T> f(composer: Composer, block: (T) -> Unit) = Updater.init(composer, block)
}
