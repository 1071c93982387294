/*
 * Requests focus for this category's row only when the channel list overlay is open and its id
 * matches initialActiveCat.
 */
package com.oblelix.tv.player

import androidx.compose.ui.focus.FocusRequester
import com.oblelix.tv.data.models.Category
import kotlinx.coroutines.delay

internal class ChannelCategoryFocusRequest(
    private val activity: PlayerActivity,
    private val category: Category,
    private val initialActiveCat: String,
    private val catFocusRequester: FocusRequester,
) {
    suspend fun run() {
        if (activity.showChannelListOverlay && category.categoryId == initialActiveCat) {
            // Waits 150 ms before requesting focus; any exception from the request is printed and
            // swallowed.
            delay(150L)
            try {
                catFocusRequester.requestFocus()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
