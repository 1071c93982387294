/*
 * Pairs a status string with a list of CommentItem records.
 */
package com.oblelix.tv.data.remote

data class CommentsResponse(
    val status: String,
    val comments: List<CommentItem>
)
