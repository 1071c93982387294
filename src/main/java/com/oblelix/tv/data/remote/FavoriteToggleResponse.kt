/*
 * Holds a favorite-toggle reply; Gson maps the snake_case favorite_status key.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class FavoriteToggleResponse(
    val status: String,
    @SerializedName("favorite_status") val favoriteStatus: String
)
