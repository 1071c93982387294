// Own code under its R8 name: the outlined fallback label of a team without a name, its prefix followed by
// its id ("#" + teamId).
package unnamed

object p7 {
    @JvmStatic
    fun e(teamId: Int, prefix: String): String = prefix + teamId
}
