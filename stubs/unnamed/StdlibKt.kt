// Adapter: stdlib and JDK names: j56 kotlin.text.StringsKt
// (T(n, s) = s.take(n), R8 put n first), a7 the backport of java.lang.Long.hashCode(long), vl2 the backport
// of java.util.Objects.nonNull (the inlined Layout's applier check).
package unnamed

object j56 {
    @JvmStatic fun T(n: Int, text: String): String = text.take(n)
}

object a7 {
    @JvmStatic fun a(value: Long): Int = java.lang.Long.hashCode(value)
}

object vl2 {
    @JvmStatic fun b(value: Any?): Boolean = java.util.Objects.nonNull(value)
}

/** kotlin.text's String.toUpperCase(locale), deprecated with an error in Kotlin 2, as uppercase(locale). */
fun String.toUpperCase(locale: java.util.Locale): String = uppercase(locale)
