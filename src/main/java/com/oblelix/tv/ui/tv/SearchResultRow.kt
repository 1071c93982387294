package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.oblelix.tv.data.models.Channel
import com.oblelix.tv.data.models.SeriesItem
import com.oblelix.tv.data.models.VodItem
import com.oblelix.tv.ui.components.TVFocusableCard
import com.oblelix.tv.ui.components.TVPosterImage
import unnamed.ContentRepository

/**
 * One search result: a channel as a wide logo card, a movie or series as a poster card (its
 * fallback poster looked up through the repository), the name underneath. OK runs onClick.
 */
@Composable
fun SearchResultRow(item: Any, isTv: Boolean, repository: ContentRepository? = null, onClick: () -> Unit) {
    val (name, imageUrl) = when (item) {
        is Channel -> item.name to item.imageUrl
        is VodItem -> item.name to item.imageUrl
        is SeriesItem -> item.name to item.imageUrl
        else -> item.toString() to ""
    }
    val isChannel = item is Channel
    val width = if (isChannel) (if (isTv) 160.dp else 120.dp) else (if (isTv) 120.dp else 90.dp)
    val height = if (isChannel) (if (isTv) 90.dp else 68.dp) else (if (isTv) 180.dp else 135.dp)
    // The name is inside the card, so the card's click is the name's too.
    TVFocusableCard(onClick = onClick, modifier = Modifier.width(width)) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(Modifier.size(width, height).background(Color(0xFF1A202C)), contentAlignment = Alignment.Center) {
                if (repository != null) {
                    TVPosterImage(imageUrl, name, repository, Modifier.fillMaxSize(), name, ContentScale.Crop)
                } else if (imageUrl.isNotEmpty()) {
                    AsyncImage(imageUrl, name, Modifier.fillMaxSize().padding(12.dp), contentScale = ContentScale.Fit)
                }
            }
            Text(
                text = name,
                modifier = Modifier.fillMaxWidth().padding(6.dp),
                color = Color.White,
                fontSize = if (isTv) 13.sp else 11.sp,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
