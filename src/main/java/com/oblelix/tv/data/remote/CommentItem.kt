/*
 * Holds one comment decoded by Gson, mapping snake_case keys to camelCase; only authorAvatar is
 * declared nullable, and createdAt stays unparsed text.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class CommentItem(
    val id: Int,
    @SerializedName("author_uid")      val authorUid: String,
    @SerializedName("author_nickname") val authorNickname: String,
    @SerializedName("author_avatar")   val authorAvatar: String?,
    @SerializedName("reply_text")      val replyText: String,
    @SerializedName("created_at")      val createdAt: String
)
