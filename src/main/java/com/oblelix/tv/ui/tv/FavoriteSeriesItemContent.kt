/*
 * Draws one favourite series tile for a lazy list index: it reads the item, keeps a per-tile focus
 * flag, and builds a fixed-size rounded box whose border follows that flag and whose click hands
 * the item to onSeriesClick. Inside, the box shows the poster through Coil's AsyncImage or, when
 * there is no poster, a centred icon above the title. SeriesItemContent is a plain factory that
 * returns a new instance each call.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.oblelix.tv.data.remote.FavoriteItem

/**
 * Draws one fixed-size poster tile per index of items. A click passes that item to onSeriesClick.
 */
class FavoriteSeriesItemContent(
    private val items: List<FavoriteItem>,
    private val onSeriesClick: (FavoriteItem) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    
    /**
     * Implements the composable function type, so a lazy list can call an instance directly as
     * item content with its scope and index.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws for an index outside the list, so the list's item count must come
        // from this same items.
        val item = items[index]
        // Each tile keeps its own focus flag. Only the orange border reads it.
        var isFocused by remember { mutableStateOf(false) }
        
        // The tile is 95 by 140 dp. The border width is 0 dp when the tile is unfocused, so only
        // the focused tile shows an outline.
        Box(
            modifier = Modifier
                .width(95.dp).height(140.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF1E293B))
                .border(
                    width = if (isFocused) 2.dp else 0.dp,
                    color = if (isFocused) Color(0xFFFF7B00) else Color.Transparent,
                    shape = RoundedCornerShape(8.dp)
                )
                // The click's own focus target is the one the listener watches and the select key
                // reaches, so the tile adds no focusable of its own.
                .onFocusChanged { isFocused = it.isFocused }
                .clickable { onSeriesClick(item) }
        ) {
            // A null or empty poster falls back to the icon-and-title placeholder, so a tile is
            // never blank.
            if (!item.contentPoster.isNullOrEmpty()) {
                // ContentScale.Crop scales the poster to cover the whole 95 by 140 tile and cuts
                // off what overflows; the title doubles as its content description.
                AsyncImage(
                    model = item.contentPoster,
                    contentDescription = item.contentTitle,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                // The padding keeps the placeholder content inside the rounded 8 dp corners.
                Box(
                    modifier = Modifier.fillMaxSize().padding(6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The column centres icon and title across the width, and the outer box
                    // centres that stack within the tile.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The icon has no content description; the title text below names the
                        // item.
                        Icon(Icons.Default.Movie, contentDescription = null, modifier = Modifier.size(22.dp), tint = Color(0xFFFFDF00))
                        // With 6 dp padding on each side the inner height is 128 dp, so the 22 dp
                        // icon and 4 dp gap leave 102 dp for the two title lines.
                        Spacer(modifier = Modifier.height(4.dp))
                        // Two lines with an ellipsis keep long titles within the 95 dp tile width.
                        Text(
                            text = item.contentTitle,
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }
            }
        }
    }
}

/** The favourite series tile, under the name its callers use. */
fun SeriesItemContent(items: List<FavoriteItem>, onSeriesClick: (FavoriteItem) -> Unit): FavoriteSeriesItemContent =
    FavoriteSeriesItemContent(items, onSeriesClick)
