/*
 * Bundles an activation code with a uid for an activation request.
 */
package com.oblelix.tv.data.remote

data class ActivateRequest(
    val code: String,
    val uid: String
)
