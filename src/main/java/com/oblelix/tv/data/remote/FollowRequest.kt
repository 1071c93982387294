package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

// ═══════════════════════════════════════════════════════════
// 사회 연동 & 시스템 DTO
// ═══════════════════════════════════════════════════════════
data class FollowRequest(
    val uid: String,
    @SerializedName("target_uid") val targetUid: String
)
