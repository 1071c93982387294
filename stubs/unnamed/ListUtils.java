// Adapter: unnamed.ListUtils is kotlin.collections.CollectionsKt (listOf of one element / of an array).
package unnamed;

import java.util.List;

public final class ListUtils {
    private ListUtils() {}
    public static <T> List<T> listOf(T element) { return kotlin.collections.CollectionsKt.listOf(element); }
    public static <T> List<T> asList(T[] elements) { return kotlin.collections.ArraysKt.asList(elements); }
}
