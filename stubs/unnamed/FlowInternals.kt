// Adapter: the R8 names in unnamed/AbstractFlow.kt: y52 = kotlinx.coroutines.flow.Flow, z52 = FlowCollector,
// bh5(collector, context) = kotlinx.coroutines.flow.internal.SafeCollector, which is internal to kotlinx (hence
// the suppression): made here and handed out as its public FlowCollector type, with its releaseIntercepted. eh5
// is kotlinx's private SafeFlow (the flow { } block as field a), which cannot be reached: a stand-in of that shape.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

typealias y52<T> = kotlinx.coroutines.flow.Flow<T>
typealias z52<T> = kotlinx.coroutines.flow.FlowCollector<T>

fun <T> bh5(collector: z52<T>, context: kotlin.coroutines.CoroutineContext): z52<T> =
    kotlinx.coroutines.flow.internal.SafeCollector(collector, context)

fun z52<*>.releaseIntercepted(): Unit = (this as kotlinx.coroutines.flow.internal.SafeCollector<*>).releaseIntercepted()

class eh5<T>(@JvmField val a: suspend z52<T>.() -> Unit) : AbstractFlow<T>()
