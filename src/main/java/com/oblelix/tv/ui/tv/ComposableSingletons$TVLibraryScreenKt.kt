package com.oblelix.tv.ui.tv

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The library screen's static composable lambdas: the icons of a downloaded episode's two buttons. */
internal object `ComposableSingletons$TVLibraryScreenKt` {
    /** Play (shown for a completed episode). */
    val `lambda$1367342307`: @Composable () -> Unit = {
        Icon(Icons.Filled.PlayArrow, contentDescription = "Play", tint = Color.White)
    }

    /** Delete. */
    val `lambda$_1769289464`: @Composable () -> Unit = {
        Icon(Icons.Filled.Delete, contentDescription = "Delete", tint = Color(0xFFE53E3E))
    }
}
