/*
 * Plain Gson-mapped account record keyed by the JSON names in each @SerializedName, with no logic
 * of its own.
 */
package com.oblelix.tv.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only id and the six fields after isActive are nullable; name, username, password and host
 * default to empty strings and isActive to false, and data-class equality and copy cover every
 * field.
 */
data class Profile(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("username") val username: String = "",
    @SerializedName("password") val password: String = "",
    @SerializedName("host") val host: String = "",
    @SerializedName("isActive") val isActive: Boolean = false,
    @SerializedName("logoUrl") val logoUrl: String? = null,
    @SerializedName("providerCode") val providerCode: String? = null,
    @SerializedName("providerName") val providerName: String? = null,
    @SerializedName("expiryDate") val expiryDate: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("telegramLink") val telegramLink: String? = null
)
