/*
 * Gives Gson a record for one download. Each SerializedName key equals its property name, so the
 * JSON keys stay fixed even if a property is renamed.
 */
package com.oblelix.tv.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only status and progress are var, so they can change on an existing instance. A new item starts
 * with status "downloading" and progress 0. seasonNum and episodeNum are nullable strings.
 */
data class DownloadItem(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("contentType")
    val contentType: String,
    @SerializedName("seriesId")
    val seriesId: Int? = null,
    @SerializedName("seasonNum")
    val seasonNum: String? = null,
    @SerializedName("episodeNum")
    val episodeNum: String? = null,
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("streamUrl")
    val streamUrl: String,
    @SerializedName("status")
    var status: String = "downloading",
    @SerializedName("progress")
    var progress: Int = 0
)
