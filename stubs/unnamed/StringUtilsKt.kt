// Adapter: unnamed.StringUtilsKt.concat is R8's outlined string concatenation (StringBuilder appends);
// it has no library counterpart beyond the concatenation itself.
package unnamed

object StringUtilsKt {
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = "$first$second$third"
}
