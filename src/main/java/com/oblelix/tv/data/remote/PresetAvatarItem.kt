/*
 * Gson parses a preset avatar entry, mapping image_url to imageUrl, with gender nullable.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class PresetAvatarItem(
    val id: Int,
    val name: String,
    val category: String,
    val gender: String? = "ذكر",
    @SerializedName("image_url") val imageUrl: String
)
