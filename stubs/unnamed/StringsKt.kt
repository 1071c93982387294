// Adapter: unnamed.f56, unnamed.i56, unnamed.StringOperations and unnamed.StringPredicates forward to
// kotlin.text.StringsKt.
package unnamed

object f56 {
    /** toLongOrNull */
    fun h(text: String): Long? = text.toLongOrNull()
}

object i56 {
    /** substringBefore(Char) */
    fun O(text: String, delimiter: Char): String = text.substringBefore(delimiter)
}

object StringOperations {
    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()
}

object StringPredicates {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
}

// unnamed.StringHelpers and unnamed.StringEdits (in FallbackPosterFetcher.java) forward to kotlin.text.StringsKt too.
object StringHelpers {
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}

object StringEdits {
    /** replace(oldValue, newValue, ignoreCase = false) */
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue, false)
}
