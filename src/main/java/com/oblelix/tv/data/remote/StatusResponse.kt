/*
 * Carries a status reply from JSON: status, message, and two optional validity date strings.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class StatusResponse(
    val status: String?,
    @SerializedName("expiry_date") val expiryDate: String?,
    @SerializedName("valid_until") val validUntil: String? = null,
    val message: String?,
)
