// Two helpers in one class. setKeyHashAndCheck() is the outlined pair of node updates
// that follows a node's measure policy and locals (set the composite key hash, then the node assertion);
// columnWeight() is Modifier.weight(1f) inside a Column.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object NodeUpdateHelpers {
    /**
     * The type parameter lets one helper serve any node type that the two setter lambdas accept.
     */
    @JvmStatic
    fun <T> setKeyHashAndCheck(hash: Int, composer: Composer, setKeyHash: (T, Int) -> Unit, initComposer: Composer, init: (T) -> Unit) {
        d92.c(composer, hash, setKeyHash)
        d92.f(initComposer, init)
    }

    /**
     * Added with then, so the weight comes after whatever the given modifier already holds.
     */
    @JvmStatic
    fun columnWeight(modifier: Modifier): Modifier = modifier.then(c73(1.0f, true))
}
