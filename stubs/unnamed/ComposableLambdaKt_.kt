// Adapter: unnamed.qn0(key, block, tracked) is the ComposableLambdaImpl constructor of
// androidx.compose.runtime.internal as the inlined composableLambdaInstance(key, tracked, block) calls it (R8
// put tracked last).
package unnamed

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

fun qn0(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
