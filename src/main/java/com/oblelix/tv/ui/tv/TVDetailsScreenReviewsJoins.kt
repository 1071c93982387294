/*
 * Adapts the ThakiApi social feed and the SocialPostItem model to the names that TVDetailsScreen
 * uses, so that screen can fetch, read, report and delete reviews. Every request uses the
 * signed-in uid read at call time. Lookups scan only the first 50 posts of that user's feed.
 */
package com.oblelix.tv.ui.tv

import com.oblelix.tv.ThakiApp
import com.oblelix.tv.data.remote.DeletePostRequest
import com.oblelix.tv.data.remote.SocialPostItem
import com.oblelix.tv.data.remote.SocialReportRequest
import com.oblelix.tv.data.remote.SuccessResponse
import com.oblelix.tv.data.remote.ThakiApi

// The series reviews variant (TVDetailsScreenReviewsVariant.kt) calls the social API and the post model under these names.

/** A series as the reviews variant takes it: its id, the id its reviews are kept under, its seasons. */
data class TVListItem(val id: Int, val tmdbId: Int, val seasons: List<TVSeason> = emptyList())
/**
 * Only the number is kept. TVDetailsScreen takes the first season's number as its default
 * selection.
 */
data class TVSeason(val seasonNumber: Int)

/** An entry of the row the screen returns to; the screen only receives the list. */
class M5ListItem

/**
 * This is read anew on every access, so the next request picks up a change of signed-in user. A
 * null uid becomes empty text.
 */
private val signedInUid get() = ThakiApp.app.authServiceProvider.get().uid ?: ""

/** The reviews of a title: the feed's posts about it, as the details screen's reviews. */
suspend fun ThakiApi.getReviewsForContent(tmdbId: Int, reviewType: String): List<SocialPostItem> =
    getSocialFeed(signedInUid, 50, 0).feed.filter { it.contentId == tmdbId.toString() }

/** A post's text under the variant's names; a bare star rating is a post without text. Posts keep no season. */
val SocialPostItem.body: String? get() = contentText
val SocialPostItem.content: String? get() = contentText
/**
 * A post whose text is empty or whitespace only counts as a star rating. The details screen drops
 * such posts before showing anything.
 */
val SocialPostItem.isStarRating: Boolean get() = contentText.isBlank()
val SocialPostItem.seasonNumber: String? get() = null
fun SocialPostItem.copy(body: String?, content: String?): SocialPostItem = copy(contentText = body ?: content ?: "")

/** A post reported by the signed-in user; its author is found in the feed. */
suspend fun ThakiApi.reportSocialPost(postId: Int, reason: String): SuccessResponse {
    // The author is looked up among the first 50 feed posts. A post outside that window gets empty
    // author text, and the report is still sent.
    val author = getSocialFeed(signedInUid, 50, 0).feed.firstOrNull { it.id == postId }?.authorUid ?: ""
    return reportSocialContent(SocialReportRequest(signedInUid, author, "post", postId, reason))
}

suspend fun ThakiApi.deleteSocialPost(postId: Int): SuccessResponse = deleteSocialPost(DeletePostRequest(signedInUid, postId))

/**
 * Any status text other than exactly "success" counts as a failure.
 */
val SuccessResponse.isSuccessful: Boolean get() = status == "success"
