// Adapter: unnamed.hq3 forwards to kotlin.collections.MapsKt.
package unnamed

object hq3 {
    /** mapOf(vararg pairs) */
    fun <K, V> g(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)

    /** map + other */
    fun <K, V> h(map: Map<out K, V>, other: Map<out K, V>): Map<K, V> = map + other
}
