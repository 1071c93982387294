// Adapter: unnamed.qq0 is androidx.compose.runtime.Composer (as is ComposerHandle, whose
// files import the real Composer under that name).
// The extension members below give its R8 letters and the other spellings the compiled-form Kotlin files
// use; each forwards to the Composer member it stands for (argument order as the callers write it).
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.CompositionLocalMap

typealias qq0 = Composer

/** shouldExecute(parametersChanged, flags): R8 put the flags first. */
fun Composer.C(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/** skipToGroupEnd() */
fun Composer.w() = skipToGroupEnd()

/** startReplaceGroup(key) */
fun Composer.M(key: Int) = startReplaceGroup(key)

/** endReplaceGroup() */
fun Composer.D() = endReplaceGroup()

/** rememberedValue() */
fun Composer.g(): Any? = rememberedValue()

/** updateRememberedValue(value) */
fun Composer.E(value: Any?) = updateRememberedValue(value)

/** changed(Any?) */
fun Composer.L(value: Any?): Boolean = changed(value)

/** changedInstance(Any?) */
fun Composer.l(value: Any?): Boolean = changedInstance(value)

/** changed(Int) */
fun Composer.i(value: Int): Boolean = changed(value)

/** changed(Boolean) */
fun Composer.d(value: Boolean): Boolean = changed(value)

/** changed(Long) */
fun Composer.j(value: Long): Boolean = changed(value)

/** getCompositeKeyHashCode() */
fun Composer.x(): Long = compositeKeyHashCode

/** getCurrentCompositionLocalMap() */
fun Composer.A(): CompositionLocalMap = currentCompositionLocalMap

/** getApplier() */
fun Composer.u(): Any? = applier

/** startReusableNode() */
fun Composer.s() = startReusableNode()

/** getInserting() */
fun Composer.n(): Boolean = inserting

/** createNode(factory) */
fun <T> Composer.m(factory: () -> T) = createNode(factory)

/** useNode() */
fun Composer.B() = useNode()

/** endNode() */
fun Composer.K() = endNode()

/** startRestartGroup(key) */
fun Composer.q(key: Int): Composer = startRestartGroup(key)

/** `qq0.a` is Composer.Companion; `qq0.a.a` its Empty marker. */
val Composer.Companion.a: ComposerCompanion get() = ComposerCompanion

object ComposerCompanion {
    /** Composer.Empty */
    val a: Any get() = Composer.Empty
}

/** changed(Int) */
fun Composer.changedInt(value: Int): Boolean = changed(value)

/** startGroup(key): the replace group the compiler opens here. */
fun Composer.startGroup(key: Int) = startReplaceGroup(key)

/** endGroup(): closes that replace group. */
fun Composer.endGroup() = endReplaceGroup()

/** getCompositeKeyHashCode() */
fun Composer.compoundKeyHash(): Long = compositeKeyHashCode

/** getCurrentCompositionLocalMap() */
fun Composer.currentCompositionLocals(): CompositionLocalMap = currentCompositionLocalMap

/** getCurrentCompositionLocalMap() */
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

/** getApplier() */
fun Composer.applier(): Any? = applier

/** getInserting() */
fun Composer.inserting(): Boolean = inserting

/** getInserting() */
fun Composer.isInserting(): Boolean = inserting
