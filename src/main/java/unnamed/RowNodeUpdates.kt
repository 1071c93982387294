// The outlined first two node updates of a Row node (its measure policy, then
// its composition locals); returns the key hash it was given, for the updates that follow.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy

object RowNodeUpdates {
    /**
     * Callable from Java-form code as a plain static method.
     */
    @JvmStatic
    fun setPolicyAndLocals(composer: Composer, policy: MeasurePolicy, localsComposer: Composer, locals: CompositionLocalMap, hash: Int): Int {
        // Each update uses the composer passed for it, so both composers may be the same object.
        d92.g(composer, mq0.a.d(), policy)
        d92.g(localsComposer, mq0.a.f(), locals)
        return hash
    }
}
