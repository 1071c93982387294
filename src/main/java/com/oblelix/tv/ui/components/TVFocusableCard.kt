/*
 * Gives Kotlin callers a TVFocusableCard with default arguments and forwards each call to
 * TVFocusableCardKt.TVFocusableCard_FHprtrg, the nine-argument form that takes the colour as a
 * Long, the content as a Function4, the current composer and two Int masks. A second top-level
 * function of that name, under this file's JvmName facade, passes its nine arguments straight
 * through to the same target. classCast supplies the content in the type that target expects.
 */
@file:JvmName("TVFocusableCardSource")

package com.oblelix.tv.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A focusable TV card: scales to 1.03 and draws a 2 dp border in focusColor while focused. The
 * source form of TVFocusableCardKt.TVFocusableCard_FHprtrg (the compiled form in this package), with
 * the same defaults: an 8 dp rounded shape and the 0xFFFF8000 focus colour. content receives the
 * card's BoxScope and whether it is focused.
 */
@Composable
fun TVFocusableCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    shape: Shape = RoundedCornerShape(8.dp),
    focusColor: Color = Color(0xFFFF8000),
    content: @Composable BoxScope.(isFocused: Boolean) -> Unit,
) {
    // A composable lambda with a receiver and one parameter is, once compiled, a Function4 that also
    // takes the composer and its changed flags, which is what the compiled form calls. Compose wraps it
    // in a ComposableLambda, which implements every arity, so only a plain class cast is made (a Kotlin
    // cast to a function type would also check the arity the object reports first, which is 2).
    val compiledContent: Function4<BoxScope, Boolean, Composer, Int, Unit> = classCast(content)
    // The Color goes as its raw 64-bit value converted to Long, and both Int masks are passed as
    // 0.
    TVFocusableCardKt.TVFocusableCard_FHprtrg(
        onClick, modifier, onLongClick, shape, focusColor.value.toLong(), compiledContent, currentComposer, 0, 0,
    )
}

/**
 * The compiled-form entry under the name the compiled Kotlin callers import as a top-level
 * function; it is the static method of the Java class TVFocusableCardKt.
 */
fun TVFocusableCard_FHprtrg(
    onClick: () -> Unit,
    modifier: Modifier?,
    onLongClick: (() -> Unit)?,
    shape: Shape?,
    focusColor: Long,
    content: Function4<BoxScope, Boolean, Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = TVFocusableCardKt.TVFocusableCard_FHprtrg(onClick, modifier, onLongClick, shape, focusColor, content, composer, changed, defaults)

/**
 * T is not reified, so this cast is unchecked at runtime; the only check is the caller's cast to
 * Function4 when it stores the result.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> classCast(value: Any): T = value as T
