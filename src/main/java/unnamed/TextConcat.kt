// The outlined concatenation of a label and its value ("Director: " + name).
package unnamed

object TextConcat {
    /**
     * Adds no separator, so the first string must carry its own spacing.
     */
    @JvmStatic
    fun concat(first: String, second: String): String = first + second
}
