// Adapter: unnamed.FavoriteMeta as Java code sees it (first/second fields) is androidx.core.util.Pair; the
// Kotlin files see the same name as kotlin.Pair (FavoriteMeta.kt), so the Java one lives in this package.
package unnamed.pairs;

public class FavoriteMeta<F, S> extends androidx.core.util.Pair<F, S> {
    public FavoriteMeta(F first, S second) { super(first, second); }
}
