package com.oblelix.tv.ui.components

import androidx.compose.ui.unit.Dp

/**
 * Layout configuration for mobile, tablet, and TV.
 */
data class ResponsiveLayout(
    val deviceType: DeviceType,
    val isPortrait: Boolean,
    val padding: Dp,
    val gridColumnsLive: Int,
    val gridColumnsVod: Int,
    val heroHeight: Dp,
    val sidebarWidth: Dp,
    val showLivePreview: Boolean
)
