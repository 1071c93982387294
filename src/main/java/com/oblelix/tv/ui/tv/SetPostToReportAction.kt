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

/** The report click of a post, under the name the compiled post card uses (its state is untyped there). */
@Suppress("UNCHECKED_CAST")
internal fun ReportPostAction(post: SocialPostItem, postToReport: MutableState<*>): () -> Unit =
    SetPostToReportAction(post, postToReport as MutableState<SocialPostItem?>)
