// The outlined fallback label of a team without a name, its prefix followed by
// its id ("#" + teamId).
package unnamed

object TeamLabel {
    /**
     * fallback(12, "#") gives "#12"; no separator is added.
     */
    @JvmStatic
    fun fallback(teamId: Int, prefix: String): String = prefix + teamId
}
