/*
 * Renders one social post of a lazy list by index: a rounded translucent card with an optional
 * header row above the post text, then a fixed gap. The list is captured at construction and
 * invoke reads items[index], so the index must fall within that same list.
 */
package com.oblelix.tv.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblelix.tv.data.remote.SocialPostItem

internal class SocialPostItemContent(
    private val items: List<SocialPostItem>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        // Clip comes first so the fill takes the rounded corners even though background draws a
        // RectangleShape; the border uses the same 8dp radius, and padding applies inside it.
        Box(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF1E293B).copy(alpha = 0.6f), RectangleShape)
                .border(1.dp, Color.White.copy(alpha = 0.03f), RoundedCornerShape(8.dp))
                .padding(12.dp)
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                // Header row: content title on one side, rating on the other
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title shows only when non-null and non-empty; under SpaceBetween a lone
                    // rating is then placed at the start.
                    if(!item.contentTitle.isNullOrEmpty()) {
                        // Types "movie" and "vod" get one emoji; any other type, including null,
                        // gets the other.
                        val emoji = if(item.contentType == "movie" || item.contentType == "vod") "🎬" else "📺"
                        Text(emoji + " " + item.contentTitle, color = Color(0xFFFF7B00), fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    }
                    if(item.rating != null) {
                        Text("★ " + item.rating, color = Color(0xFFFFDF00), fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    }
                }
                Text(item.contentText, color = Color.White, fontSize = 12.sp, lineHeight = 16.sp)
            }
        }
        // The Spacer is outside the card, so consecutive posts are separated by 8dp.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
