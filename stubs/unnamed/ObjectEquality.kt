// Adapter: unnamed.ObjectEquality forwards to kotlin.jvm.internal.Intrinsics (areEqual, what == compiles to).
package unnamed

object ObjectEquality {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
