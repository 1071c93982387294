// Adapter: unnamed.Intrinsics.noWhenBranchMatched() is what a Kotlin `when` that matches no branch compiles
// to (kotlin.NoWhenBranchMatchedException thrown), as Java calls it.
package unnamed

object Intrinsics {
    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
