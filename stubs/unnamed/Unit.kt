// Adapter: y47 is kotlin.Unit; its INSTANCE / a members are the Unit
// object itself (Java's Unit.INSTANCE).
package unnamed

typealias y47 = kotlin.Unit

val kotlin.Unit.INSTANCE: kotlin.Unit get() = this
val kotlin.Unit.a: kotlin.Unit get() = this
