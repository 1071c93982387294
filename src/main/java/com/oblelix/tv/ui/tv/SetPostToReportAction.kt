package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.SocialPostItem

/**
 * Callback that marks this post as the one to report.
 */
internal class SetPostToReportAction(
    private val post: SocialPostItem,
    private val postToReport: MutableState<SocialPostItem?>
) : () -> Unit {
    override fun invoke() {
        postToReport.value = post
    }
}
