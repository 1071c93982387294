/*
 * Carries a report filed against another user, naming the target by type and integer id, with
 * snake_case JSON keys.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class SocialReportRequest(
    val uid: String,
    @SerializedName("reported_uid") val reportedUid: String,
    @SerializedName("target_type") val targetType: String,
    @SerializedName("target_id") val targetId: Int,
    val reason: String
)
