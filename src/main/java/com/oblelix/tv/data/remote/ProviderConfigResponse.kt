/*
 * Gson reads provider settings from snake_case keys; every field is nullable, so an absent key
 * leaves its property null.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class ProviderConfigResponse(
    @SerializedName("server_host") val serverHost: String?,
    @SerializedName("logo_url") val logoUrl: String?,
    @SerializedName("provider_name") val providerName: String?,
    @SerializedName("telegram_link") val telegramLink: String? = null,
    val message: String?
)
