// The outlined last three node updates of a layout node (the composite key hash,
// the node assertion, then the materialized modifier).
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object NodeFinalUpdates {
    /**
     * Callable from Java as a plain static method.
     */
    @JvmStatic
    fun setHashAndModifier(composer: Composer, hash: Int, initComposer: Composer, modifierComposer: Composer, modifier: Modifier) {
        // The three updates run in this order, each on the composer passed for it, so the key hash
        // goes in before the modifier.
        d92.c(composer, hash, mq0.a.c())
        d92.f(initComposer, mq0.a.a())
        d92.g(modifierComposer, mq0.a.e(), modifier)
    }
}
