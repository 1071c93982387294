/*
 * Describes one team with its id, name, English name from name_en, and logo.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class TeamItem(
    val id: Int = 0,
    val name: String = "",
    @SerializedName("name_en") val nameEn: String = "",
    val logo: String = "",
)
