@file:Suppress("UNCHECKED_CAST", "FunctionName")

package com.oblelix.tv.ui.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.CommentItem
import com.oblelix.tv.data.remote.PresetAvatarItem

/**
 * The names of TVSocialScreen's compiled state getters and lambda classes that its fragments
 * (AvatarPickerItemContent, CommentItemContent) call, joined to the existing classes that do the same.
 */
object TVSocialScreenKt {
    /** The selected avatar's URL. */
    @JvmStatic
    fun `TVSocialScreen$lambda$318$lambda$249`(selectedAvatarUrl: MutableState<*>): String = selectedAvatarUrl.value as String

    /** Whether the avatar cell has the focus. */
    @JvmStatic
    fun `TVSocialScreen$lambda$318$lambda$317$lambda$316$lambda$288$lambda$287$lambda$286$lambda$285$lambda$279`(
        focusedState: MutableState<*>,
    ): Boolean = focusedState.value as Boolean
}

/** = AvatarFocusChanged */
internal fun `TVSocialScreenKt$TVSocialScreen$4$2$1$1$5$1$1$1$1`(focusedState: MutableState<*>) =
    AvatarFocusChanged(focusedState as MutableState<Boolean>)

/** = AvatarSelectAction */
internal fun `TVSocialScreenKt$TVSocialScreen$4$2$1$1$5$1$1$2$1`(item: PresetAvatarItem, selectedAvatarUrl: MutableState<*>) =
    AvatarSelectAction(item, selectedAvatarUrl as MutableState<String>)

/** = SetCommentToReportAction */
internal fun `TVSocialScreenKt$TVSocialScreen$9$2$2$1$4$1$2$1$3$1`(item: CommentItem, commentToReport: MutableState<*>) =
    SetCommentToReportAction(item, commentToReport as MutableState<CommentItem?>)

/** = CommentReportFocusHandler */
internal fun `TVSocialScreenKt$TVSocialScreen$9$2$2$1$4$1$2$1$4$1`(focusedState: MutableState<*>) =
    CommentReportFocusHandler(focusedState as MutableState<Boolean>)

/** The report button's icon content: ReportCommentIcon */
internal fun `TVSocialScreenKt$TVSocialScreen$9$2$2$1$4$1$2$1$5`(focusedState: MutableState<*>): @Composable () -> Unit =
    { ReportCommentIcon(focusedState as MutableState<Boolean>) }
