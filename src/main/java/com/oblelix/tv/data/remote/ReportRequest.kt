/*
 * Gson serializes this request body with snake_case keys for provider code, device id and error
 * type.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class ReportRequest(
    @SerializedName("provider_code") val providerCode: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("error_type") val errorType: String,
    val country: String = "Saudi Arabia"
)
