// Adapter: UnitResult, UnitValue and y47 are kotlin.Unit; their INSTANCE / a members are the Unit
// object itself (Java's Unit.INSTANCE).
package unnamed

typealias UnitResult = kotlin.Unit
typealias UnitValue = kotlin.Unit
typealias y47 = kotlin.Unit

val kotlin.Unit.INSTANCE: kotlin.Unit get() = this
val kotlin.Unit.a: kotlin.Unit get() = this
