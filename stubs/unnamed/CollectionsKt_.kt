// Adapter: forwards unnamed.CollectionsKt_.plus to kotlin.collections.CollectionsKt.plus (Collection + Iterable).
package unnamed

object CollectionsKt_ {
    @JvmStatic
    fun <T> plus(collection: Collection<T>, elements: Iterable<T>): List<T> = collection.plus(elements)
}
