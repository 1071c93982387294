/*
 * Gson maps expiry_date and valid_until onto camelCase fields; message and both dates may be null.
 */
package com.oblelix.tv.data.remote

import com.google.gson.annotations.SerializedName

data class ActivateResponse(val success: Boolean, val message:String?, @SerializedName("expiry_date") val expiryDate:String?, @SerializedName("valid_until") val validUntil:String?=null)
