// Adapter: unnamed.eo4 is kotlin.Pair.
package unnamed

typealias eo4<A, B> = Pair<A, B>
