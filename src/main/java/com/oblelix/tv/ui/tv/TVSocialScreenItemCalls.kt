@file:Suppress("UNCHECKED_CAST")

package com.oblelix.tv.ui.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.oblelix.tv.data.remote.CommentItem
import com.oblelix.tv.data.remote.PresetAvatarItem

// TVSocialScreen's state getters and handlers as its item contents (AvatarPickerItemContent, CommentItemContent)
// call them, over states they hold untyped, joined to the existing classes that do the same.

/** The selected avatar's URL. */
internal fun selectedAvatarUrlOf(selectedAvatarUrl: MutableState<*>): String = selectedAvatarUrl.value as String

/** Whether the avatar cell has the focus. */
internal fun isAvatarFocused(focusedState: MutableState<*>): Boolean = focusedState.value as Boolean

/** = AvatarFocusChanged */
internal fun avatarFocusHandler(focusedState: MutableState<*>) =
    AvatarFocusChanged(focusedState as MutableState<Boolean>)

/** = AvatarSelectAction */
internal fun avatarSelectHandler(item: PresetAvatarItem, selectedAvatarUrl: MutableState<*>) =
    AvatarSelectAction(item, selectedAvatarUrl as MutableState<String>)

/** = SetCommentToReportAction */
internal fun commentReportHandler(item: CommentItem, commentToReport: MutableState<*>) =
    SetCommentToReportAction(item, commentToReport as MutableState<CommentItem?>)

/** = CommentReportFocusHandler */
internal fun commentReportFocusHandler(focusedState: MutableState<*>) =
    CommentReportFocusHandler(focusedState as MutableState<Boolean>)

/** The report button's icon content: ReportCommentIcon */
internal fun commentReportIcon(focusedState: MutableState<*>): @Composable () -> Unit =
    { ReportCommentIcon(focusedState as MutableState<Boolean>) }
