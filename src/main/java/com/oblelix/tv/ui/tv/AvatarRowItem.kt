/*
 * Draws one avatar cell for a lazy row: a circular image with the item's name under it. Each cell
 * reads and writes a shared MutableState holding the selected image URL. Clicking a cell stores
 * its item's URL, and the cells that read that state recompose to show the new selection. A
 * per-cell focus flag, updated through onFocusChanged, drives the highlight styling separately
 * from the selection.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblelix.tv.data.remote.PresetAvatarItem

import unnamed.CachedImage

/**
 * Every index passed to invoke must point at a PresetAvatarItem in items. The URL state is shared
 * with whatever owns the selection.
 */
class AvatarRowItem(
    private val items: List<Any?>,
    private val selectedAvatarUrlDelegate: MutableState<String?>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index] as PresetAvatarItem
        // Selection is matched by URL, so two presets with the same imageUrl highlight together.
        val isSelected = selectedAvatarUrlDelegate.value == item.imageUrl
        // Focus is kept per cell, survives recomposition and starts as unfocused.
        val focused = remember { mutableStateOf(false) }
        // Remembered once so the modifier gets the same callback on every recomposition.
        val onFocusChange = remember { { focusState: FocusState -> focused.value = focusState.isFocused } }
        val tvFocusModifier = Modifier.onFocusChanged(onFocusChange)
        // Keyed on item so that a different item in this slot gets a fresh lambda capturing its
        // own URL.
        val onClick = remember(item) { { selectedAvatarUrlDelegate.value = item.imageUrl } }
        val shape = CircleShape
        Column(
            modifier = tvFocusModifier
                .clickable(onClick = onClick)
                .padding(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Focus outranks selection for both the ring width and its color
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(shape)
                    .background(Color(0xFF1E293B))
                    .border(
                        if (focused.value) 3.dp else if (isSelected) 2.dp else 1.dp,
                        if (focused.value) Color(0xFFFFDF00) else if (isSelected) Color(0xFFFF7B00) else Color.White.copy(alpha = 0.2f),
                        shape
                    ),
                contentAlignment = Alignment.Center
            ) {
                CachedImage(
                    imageUrl = item.imageUrl,
                    contentDescription = item.name,
                    modifier = Modifier.fillMaxSize()
                )
            }
            // The name turns yellow when the cell is focused or selected and gray otherwise, and
            // it is held to one line.
            Text(
                text = item.name,
                color = if (!focused.value && !isSelected) Color.Gray else Color(0xFFFFDF00),
                fontSize = 9.sp,
                maxLines = 1
            )
        }
    }
}
