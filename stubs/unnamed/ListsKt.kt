// Adapter: forwards unnamed.ListsKt to kotlin.collections.CollectionsKt.listOf.
package unnamed

object ListsKt {
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = kotlin.collections.listOf(*elements)

    @JvmStatic
    fun <T> singletonList(element: T): List<T> = kotlin.collections.listOf(element)
}
