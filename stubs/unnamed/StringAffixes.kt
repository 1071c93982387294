// Adapter: unnamed.StringAffixes and unnamed.StringSearch forward to kotlin.text.StringsKt (startsWith,
// endsWith, contains with ignoreCase), as Java calls them; the same members as StringPredicates and
// StringOperations under the names other files use.
package unnamed

object StringAffixes {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
}

object StringSearch {
    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
