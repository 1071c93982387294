/*
 * Holds the request and reply bodies for reporting a watch position in whole seconds. The reply's
 * status may be null.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class WatchTrackRequest(
    val uid: String,
    @SerializedName("content_id") val contentId: Int,
    @SerializedName("content_type") val contentType: String,
    @SerializedName("position_seconds") val positionSeconds: Long
)

data class WatchTrackResponse(val status: String?)
