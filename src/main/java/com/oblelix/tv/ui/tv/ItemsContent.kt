/*
 * Adds one focusable 310 dp match card per item to a lazy list, and decides per card whether its
 * scores stay hidden. The hide decision reads the premium profile and the shared list of revealed
 * ids. Each card's click action is built from that decision.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.oblelix.tv.data.remote.PremiumProfileResponse
import com.oblelix.tv.data.remote.SportMatchItem
import com.oblelix.tv.ui.components.TVFocusableCard

internal fun LazyListScope.matchCardItems(
    items: List<SportMatchItem>,
    revealedMobileIds: SnapshotStateList<Int>,
    premiumProfile: MutableState<PremiumProfileResponse?>,
    isAr: Boolean
) {
    items(items) { item ->
        // Scores stay hidden unless the profile shows them or this card was already revealed
        val shouldHideMatchScores = premiumProfile.value?.hideMatchScores ?: true
        val onClickMobileCard = shouldHideMatchScores && !revealedMobileIds.contains(item.id)
        
        // Keyed on the hide flag and the item, so the action is rebuilt once a reveal or a profile
        // change flips the flag.
        val onCardClick = remember(onClickMobileCard, item) {
            RevealMatchAction(onClickMobileCard, revealedMobileIds, item)
        }
        TVFocusableCard(
            onClick = onCardClick,
            modifier = Modifier.width(310.dp)
        ) {
            // The same hide flag goes to the card content, so the content and the click action
            // agree.
            Column { MatchCardItemContent(item, onClickMobileCard, isAr)(this, it) }
        }
    }
}
