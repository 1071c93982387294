// Adapter: the material3 file facades the compiled-form Kotlin files import (androidx.compose.material3.TextKt,
// IconKt, ...). Kotlin cannot name a Kotlin file facade, so these names are aliases, in their own package, of
// the unnamed classes that take the calls in their compiled form (unnamed.TextKt, unnamed.IconKt, the
// unnamed.*Calls classes; see also MaterialObjectsKt.kt).
@file:JvmName("UnnamedMaterial3Aliases")

package androidx.compose.material3

typealias TextKt = unnamed.TextKt
typealias IconKt = unnamed.IconKt
typealias IconButtonKt = unnamed.IconButtonKtCalls
typealias ButtonKt = unnamed.ButtonKtCalls
typealias CardKt = unnamed.CardKtCalls
typealias DividerKt = unnamed.DividerKtCalls
