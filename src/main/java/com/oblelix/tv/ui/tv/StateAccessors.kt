package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Getters and setters of the remembered screen states (the `$delegate` accessors of `var x by remember
// { mutableStateOf(...) }` written as functions), under the names the focus, click and item classes of
// this package call them by. Each reads or writes the value of the state object it is given. The
// compiled-form item classes hold some of these states without a type argument, so the Boolean getters
// take any state and read its value as the Boolean it holds.

internal fun <T> setActiveContextItem(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> setCategoryFilter(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> setCommentToReport(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> setPostToReport(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> setReportReason(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> setDeleteFocused(state: MutableState<T>, value: T) { state.value = value }

internal fun isDeleteFocused(state: State<*>): Boolean = state.value as Boolean

internal fun <T> setReportFocused(state: MutableState<T>, value: T) { state.value = value }

internal fun isReportFocused(state: State<*>): Boolean = state.value as Boolean

internal fun <T> setIsAvatarFocused(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> setItemFocused(state: MutableState<T>, value: T) { state.value = value }

internal fun isItemFocused(state: State<*>): Boolean = state.value as Boolean

internal fun <T> setPresetAvatars(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> readPresetAvatars(state: State<T>): T = state.value

internal fun <T> setSelectedAvatarUrl(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> readSelectedAvatarUrl(state: State<T>): T = state.value

internal fun <T> setReviewItemFocused(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> setReviewLikeFocused(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> setSelectedReviewForDelete(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> setShowDeleteConfirmDialog(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> setSelectedReviewForReport(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> setShowReportReasonDialog(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> setSelectedUserProfileUid(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> readResumePositions(state: State<T>): T = state.value

internal fun <T> readDurations(state: State<T>): T = state.value

internal fun <T> updateCardFocus(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> updateSeriesCardFocus(state: MutableState<T>, value: T) { state.value = value }

internal fun isCardHighlighted(state: State<*>): Boolean = state.value as Boolean

internal fun isCommentsOpen(state: State<*>): Boolean = state.value as Boolean

internal fun isRepliesOpen(state: State<*>): Boolean = state.value as Boolean

internal fun isPosterFocused(state: State<*>): Boolean = state.value as Boolean

internal fun isProfileCardFocused(state: State<*>): Boolean = state.value as Boolean

internal fun isTeamHighlighted(state: State<*>): Boolean = state.value as Boolean

internal fun <T> setResumePositions(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> setDurations(state: MutableState<T>, value: T) { state.value = value }

internal fun <T> episodesBySeason(state: State<T>): T = state.value

internal fun <T> seasonEpisodes(state: State<T>): T = state.value

internal fun <T> readEditNickname(state: State<T>): T = state.value

internal fun <T> readProfileData(state: State<T>): T = state.value

internal fun <T> readEditBio(state: State<T>): T = state.value

internal fun <T> readEditFavTeamId(state: State<T>): T = state.value

internal fun <T> readEditFavTeamName(state: State<T>): T = state.value

internal fun <T> readEditFavTeamLogo(state: State<T>): T = state.value

internal fun <T> readEditFavLeagues(state: State<T>): T = state.value

internal fun <T> setShowEditProfileDialog(state: MutableState<T>, value: T) { state.value = value }
