// Adapter: the lazy list and grid names: bd3 LazyListScope (d(content) item(content),
// b(count, key, contentType, itemContent) items, in the compiled form of their content lambdas),
// g83 LazyGridItemSpanScope, al2 GridItemSpan (the value class; `span.a` is its packed value, currentLineSpan
// as a Long; its box constructor is internal, so a span is built with GridItemSpan(currentLineSpan)).
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composable

typealias bd3 = LazyListScope
typealias g83 = LazyGridItemSpanScope
typealias al2 = GridItemSpan

/** the packed value of the span, currentLineSpan as a Long */
val GridItemSpan.a: Long get() = currentLineSpan.toLong()

/** item(key = null, contentType = null, content), content being the compiled composable lambda */
fun LazyListScope.d(content: Any) = item(null, null, compiled(content))

/** items(count, key, contentType, itemContent), itemContent being the compiled composable lambda */
fun LazyListScope.b(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, contentType, compiled(itemContent))

/**
 * The compiled content as the composable function type it is; a plain class cast, as a Kotlin cast to a
 * function type would first check the arity the object reports, which is 2 for a ComposableLambda.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> compiled(content: Any): T = content as T
