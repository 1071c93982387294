/*
 * Bundles an icon, title and subtitle into one immutable value with structural equality.
 */
package com.oblelix.tv.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

data class NoteletItem(
    val icon: ImageVector,
    val title: String,
    val subtitle: String
)
