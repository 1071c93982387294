package com.oblelix.tv.ui.tv

import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

/**
 * Key handler for the hero carousel. On key-down it steps back through [heroItems] on
 * [androidx.compose.ui.input.key.Key.DirectionLeft] in RTL layouts and steps forward on
 * [androidx.compose.ui.input.key.Key.DirectionRight] in LTR layouts, wrapping around at both ends.
 * Returns whether the event was consumed.
 */
internal class HeroCarouselKeyHandler(
    private val isRtl: Boolean,
    private val heroItems: List<Any>,
    private val currentHeroIndex: androidx.compose.runtime.MutableIntState
) : (androidx.compose.ui.input.key.KeyEvent) -> Boolean {

    override fun invoke(event: androidx.compose.ui.input.key.KeyEvent): Boolean {
        val nativeEvent = event.nativeKeyEvent
        var handled = false
        // Acting only on key-down means one press moves the carousel once, not again on key-up.
        if (event.type == KeyEventType.KeyDown) {
            val key = androidx.compose.ui.input.key.Key(nativeEvent.keyCode)
            if (isRtl) {
                // RTL: step to the previous hero item
                if (key == androidx.compose.ui.input.key.Key.DirectionLeft) {
                    // Adding the size before % keeps the result non-negative. With index 0 and 5
                    // items, (0 - 1 + 5) % 5 = 4, which wraps to the last item. heroItems must be
                    // non-empty, or % throws.
                    currentHeroIndex.intValue = (currentHeroIndex.intValue - 1 + heroItems.size) % heroItems.size
                    handled = true
                }
            } else {
                if (key == androidx.compose.ui.input.key.Key.DirectionRight) {
                    // With index 4 and 5 items, (4 + 1) % 5 = 0, which wraps to the first item.
                    currentHeroIndex.intValue = (currentHeroIndex.intValue + 1) % heroItems.size
                    handled = true
                }
            }
        }
        // Other keys, key-up events and the opposite arrow stay unconsumed, so focus handling
        // still sees them.
        return handled
    }

}
