/*
 * Sends the viewer's follow request for uid and, only when the response status is "success",
 * copies the returned follow state and follower count into the caller's Compose state.
 */
package com.oblelix.tv.ui.components

internal suspend fun followUserAndUpdate(
    thakiApi: com.oblelix.tv.data.remote.ThakiApi,
    viewerUid: String,
    uid: String,
    context: android.content.Context,
    isFollowing: androidx.compose.runtime.MutableState<Boolean>,
    followersCount: androidx.compose.runtime.MutableState<Int>
) {
    try {
        val resp = thakiApi.followUser(com.oblelix.tv.data.remote.FollowRequest(viewerUid, uid))
        if (resp.status == "success") {
            // Any followStatus other than "followed" marks the viewer as not following; a
            // non-success status changes nothing and shows no toast.
            isFollowing.value = resp.followStatus == "followed"
            followersCount.value = resp.followersCount
        }
    } catch (e: Exception) {
        // A thrown error shows a toast and leaves state untouched; a cancellation goes on up.
        if (e is kotlinx.coroutines.CancellationException) throw e
        android.widget.Toast.makeText(context, "Error", android.widget.Toast.LENGTH_SHORT).show()
    }
}
