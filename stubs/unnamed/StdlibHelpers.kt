// Adapter: Kotlin stdlib under made-up names: Equality.areEqual is kotlin.jvm.internal.Intrinsics.areEqual
// (Kotlin ==), Ranges.coerceIn is kotlin.ranges.RangesKt.coerceIn(Float, Float, Float).
package unnamed

object Equality {
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second
}

object Ranges {
    @JvmStatic fun coerceIn(value: Float, minimumValue: Float, maximumValue: Float): Float = value.coerceIn(minimumValue, maximumValue)
}
