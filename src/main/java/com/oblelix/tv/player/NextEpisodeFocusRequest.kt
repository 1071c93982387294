/*
 * Requests focus for the next-episode control, printing and swallowing any exception so the
 * calling coroutine does not fail.
 */
package com.oblelix.tv.player

import androidx.compose.ui.focus.FocusRequester

internal class NextEpisodeFocusRequest(
    private val nextEpisodeFocusRequester: FocusRequester,
) {
    suspend fun run() {
        try {
            nextEpisodeFocusRequester.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
