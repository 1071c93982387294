/*
 * Gson parses viewing statistics from snake_case keys; watchHours is a Double, keeping fractional
 * hours.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class ProfileStats(
    @SerializedName("watch_hours") val watchHours: Double,
    @SerializedName("completed_count") val completedCount: Int,
    @SerializedName("favorite_genre") val favoriteGenre: String
)
