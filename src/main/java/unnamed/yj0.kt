// Own code under its R8 name: two helpers R8 merged into one class. b() is the outlined pair of node updates
// that follows a node's measure policy and locals (set the composite key hash, then the node assertion);
// e() is Modifier.weight(1f) inside a Column.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object yj0 {
    @JvmStatic
    fun <T> b(hash: Int, composer: Composer, setKeyHash: (T, Int) -> Unit, initComposer: Composer, init: (T) -> Unit) {
        d92.c(composer, hash, setKeyHash)
        d92.f(initComposer, init)
    }

    @JvmStatic
    fun e(modifier: Modifier): Modifier = modifier.then(c73(1.0f, true))
}
