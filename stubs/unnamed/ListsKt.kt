// Adapter: forwards unnamed.ListsKt to kotlin.collections.CollectionsKt.listOf. Lists is another name of it.
package unnamed

object ListsKt {
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = kotlin.collections.listOf(*elements)

    @JvmStatic
    fun <T> singletonList(element: T): List<T> = kotlin.collections.listOf(element)
}

object Lists {
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = ListsKt.listOf(*elements)

    @JvmStatic
    fun <T> of(vararg elements: T): List<T> = ListsKt.listOf(*elements)
}
