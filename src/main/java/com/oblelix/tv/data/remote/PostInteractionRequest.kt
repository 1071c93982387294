package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

// 포스트 상호작용 요청 모델 (commentText, text 는 기본값으로 replyText 를 사용)
data class PostInteractionRequest(
    val uid: String,
    @SerializedName("post_id") val postId: Int,
    @SerializedName("interaction_type") val interactionType: String,
    @SerializedName("reply_text") val replyText: String? = null,
    @SerializedName("comment_text") val commentText: String? = replyText,
    @SerializedName("text") val text: String? = replyText
)
