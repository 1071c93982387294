/*
 * Body for trackUsage. Only deviceId and appVersion are required, and Gson leaves null optional
 * fields out of the JSON.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class TrackRequest(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("provider_code") val providerCode: String?,
    val host: String?,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("firebase_uid") val firebaseUid: String?
)
