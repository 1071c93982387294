/*
 * Draws one row of a lazy continue-watching list as a clickable card with a small thumbnail and a
 * one-line title. The renderer is built with the whole item list, the parental-control service,
 * the keys already unlocked in this session and a shared PIN-dialog state. invoke then picks the
 * item by index. A click either hands off to onSeriesClick or, for a locked item not yet unlocked,
 * writes the item's lock key into pinDialogTarget so that whatever observes that state can ask for
 * a PIN.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import com.oblelix.tv.data.models.ContinueWatchingItem
import com.oblelix.tv.service.ParentalControlService
import com.oblelix.tv.ui.components.TVPosterImage
import unnamed.ContentRepository

class ContinueWatchingItemRenderer(
    private val items: List<ContinueWatchingItem>,
    private val parentalService: ParentalControlService,
    private val unlockedKeys: List<String>,
    private val repository: ContentRepository,
    private val context: android.content.Context,
    private val onSeriesClick: () -> Unit,
    private val pinDialogTarget: androidx.compose.runtime.MutableState<String?>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within the bounds of items, because items[index] throws otherwise.
        val item = items[index]
        // The lock key is prefixed by content type. With id 42, contentType "vod" gives "vod_42",
        // and any other type, such as "series", gives "series_42". The same string is checked
        // against the service and against unlockedKeys.
        val lockKey = if (item.contentType == "vod") "vod_${item.id}" else "series_${item.id}"
        val isLocked = parentalService.isLocked(lockKey)
        val isUnlocked = unlockedKeys.contains(lockKey)
        val cardModifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color.White.copy(alpha = 0.06f)).border(1.dp, Color.White.copy(alpha = 0.08f), RoundedCornerShape(10.dp)).clickable {
            // A locked key that is absent from unlockedKeys opens the PIN flow instead of
            // navigating. Once the key is in unlockedKeys, the same click goes straight to
            // onSeriesClick.
            if (isLocked && !isUnlocked) {
                pinDialogTarget.value = lockKey
            } else {
                onSeriesClick()
            }
        }
        Row(modifier = cardModifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier.size(width = 60.dp, height = 40.dp).clip(RoundedCornerShape(6.dp)).background(Color.Black.copy(alpha = 0.3f)),
                contentAlignment = Alignment.Center
            ) {
                // Without an image URL, the box shows the first character of the title, or nothing
                // if the title is empty.
                if (item.imageUrl.isNotEmpty()) {
                    TVPosterImage(url = item.imageUrl, title = item.title, repository = repository, modifier = Modifier.fillMaxSize(), contentDescription = item.title, contentScale = ContentScale.Crop)
                } else {
                    Text(text = item.title.take(1), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color.White)
                }
                // The padlock depends only on isLocked, so it stays visible even after the key has
                // been unlocked.
                if (isLocked) {
                    Text(text = "🔒", fontSize = 10.sp, modifier = Modifier.align(Alignment.TopEnd))
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // Weight 1 gives the title column the width left after the 60 dp thumbnail and the 12
            // dp gap, so a long title is cut to one ellipsized line.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.title,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
