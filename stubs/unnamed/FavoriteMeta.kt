// Adapter: unnamed.FavoriteMeta is kotlin.Pair.
package unnamed

typealias FavoriteMeta<A, B> = Pair<A, B>
