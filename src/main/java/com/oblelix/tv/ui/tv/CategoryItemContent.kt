/*
 * Draws one category chip in a lazy list, chosen by index. The chip is yellow with black text when
 * its string equals the shared categoryFilter value, and translucent white with white text
 * otherwise. Clicking a chip writes to that same shared state, so a parent reading it sees the new
 * filter, and every chip recomposes to match it.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class CategoryItemContent(
    private val items: List<String>,
    private val categoryFilter: MutableState<String?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val isSelected = categoryFilter.value == item
        
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(
                    if (isSelected) Color(0xFFFFDF00) else Color.White.copy(alpha = 0.1f)
                )
                .clickable {
                    // This reads the state at click time rather than the captured isSelected,
                    // which gives a toggle: with the filter set to "News", clicking "News" sets
                    // null, and clicking any other chip replaces the filter with that chip's
                    // string.
                    categoryFilter.value = if (categoryFilter.value == item) null else item
                }
                .padding(horizontal = 10.dp, vertical = 4.dp)
        ) {
            Text(
                text = item, 
                color = if (isSelected) Color.Black else Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
