// Adapter: unnamed.Composer is androidx.compose.runtime.Composer. The compiled Kotlin calls some of its
// members under other spellings; these extensions pass them on: shouldExecute with the two arguments in
// R8's order (flags, parametersChanged), getCompositeKeyHash / getCurrentLocals / getApplier / getInserting
// (compositeKeyHashCode, currentCompositionLocalMap, applier, inserting), and Composer.Companion.EMPTY
// (Empty). A Kotlin type alias does not reach the companion by its name, so Companion is also an extension
// on it that hands the companion back (Java's static Composer.Companion field).
@file:JvmName("ComposerSpellings")
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Applier
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

typealias Composer = androidx.compose.runtime.Composer

fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

fun Composer.getCompositeKeyHash(): Long = compositeKeyHashCode

fun Composer.getCurrentLocals(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.getApplier(): Applier<*> = applier

fun Composer.getInserting(): Boolean = inserting

val androidx.compose.runtime.Composer.Companion.Companion: androidx.compose.runtime.Composer.Companion get() = this

val androidx.compose.runtime.Composer.Companion.EMPTY: Any get() = Empty
