/*
 * Models one social feed post read from JSON, with every field given a default and snake_case keys
 * mapped by SerializedName. The content id is kept as a raw JsonElement so that either a number or
 * a string is accepted, and contentId turns it into text.
 */
package com.oblelix.tv.data.remote

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class SocialPostItem(
    val id: Int = 0,
    @SerializedName("author_uid") val authorUid: String = "",
    @SerializedName("author_nickname") val authorNickname: String = "",
    @SerializedName("author_avatar") val authorAvatar: String? = null,
    @SerializedName("content_id") val rawContentId: JsonElement? = null,
    @SerializedName("content_title") val contentTitle: String? = null,
    @SerializedName("content_type") val contentType: String? = null,
    @SerializedName("post_type") val postType: String = "general",
    @SerializedName("content_text") val contentText: String = "",
    val rating: Float? = null,
    @SerializedName("likes_count") val likesCount: Int = 0,
    @SerializedName("is_liked") val isLiked: Boolean = false,
    @SerializedName("created_at") val createdAt: String = ""
) {
    /**
     * Yields null when the key is absent or JSON null; a primitive such as 42 becomes "42", and an
     * object or array becomes its JSON text.
     */
    val contentId: String?
        get() = rawContentId?.let {
            if (it.isJsonNull) null
            else if (it.isJsonPrimitive) it.asString
            else it.toString()
        }
}
