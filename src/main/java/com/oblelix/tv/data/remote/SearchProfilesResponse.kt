/*
 * Holds a profile search reply: a status string plus the list of matching profiles.
 */
package com.oblelix.tv.data.remote

data class SearchProfilesResponse(
    val status: String,
    val profiles: List<SearchedProfileItem>
)
