package com.oblelix.tv.ui.tv

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The icons of a downloaded episode's two buttons on the library screen. */
internal object LibraryEpisodeIcons {
    /** Play (shown for a completed episode). */
    val play: @Composable () -> Unit = {
        Icon(Icons.Filled.PlayArrow, contentDescription = "Play", tint = Color.White)
    }

    /** Delete. */
    val delete: @Composable () -> Unit = {
        Icon(Icons.Filled.Delete, contentDescription = "Delete", tint = Color(0xFFE53E3E))
    }
}
