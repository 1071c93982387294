/*
 * Turns the current context and configuration into one ResponsiveLayout value: the device kind
 * picks a fixed preset of padding, hero height, sidebar width and grid columns, and orientation
 * then shifts the column counts, and on tablets the live preview, within that preset.
 */
package com.oblelix.tv.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.oblelix.tv.util.DeviceUtils

/**
 * The layout for the current screen: a TV (TV UI mode or leanback), else a tablet when the shorter
 * side is at least 600 dp, else a phone. Recomputed when the configuration changes (rotation, size).
 */
@Composable
fun rememberResponsiveLayout(): ResponsiveLayout {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Keyed on the context alone, so the TV check is not repeated on rotation or resize.
    val isTv = remember(context) { DeviceUtils.isTV(context) }
    val width = configuration.screenWidthDp
    val height = configuration.screenHeightDp
    return remember(isTv, width, height) {
        // A square screen counts as landscape, since height must strictly exceed width.
        val isPortrait = height > width
        val deviceType = when {
            isTv -> DeviceType.TV
            // The shorter side decides, so an 800 by 1280 screen gives 800 and is a tablet in
            // either orientation.
            minOf(width, height) >= 600 -> DeviceType.TABLET
            else -> DeviceType.MOBILE
        }
        when (deviceType) {
            DeviceType.TV -> ResponsiveLayout(deviceType, isPortrait, padding = 48.dp, gridColumnsLive = 5,
                gridColumnsVod = 6, heroHeight = 320.dp, sidebarWidth = 240.dp, showLivePreview = true)
            DeviceType.TABLET -> ResponsiveLayout(deviceType, isPortrait, padding = 24.dp,
                gridColumnsLive = if (isPortrait) 3 else 4, gridColumnsVod = if (isPortrait) 4 else 5,
                heroHeight = 260.dp, sidebarWidth = 200.dp, showLivePreview = !isPortrait)
            DeviceType.MOBILE -> ResponsiveLayout(deviceType, isPortrait, padding = 16.dp,
                gridColumnsLive = if (isPortrait) 2 else 3, gridColumnsVod = if (isPortrait) 3 else 4,
                heroHeight = 200.dp, sidebarWidth = 0.dp, showLivePreview = false)
        }
    }
}
