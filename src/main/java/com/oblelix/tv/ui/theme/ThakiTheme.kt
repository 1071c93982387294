/*
 * Builds dark Material 3 color palettes in two variants, default and gold, for both Compose
 * Material and TV Material, and a composable that applies them. ThakiTheme uses the gold palette
 * only when theme is exactly "gold" and the default palette for any other string. It wraps the
 * content in the Compose MaterialTheme. On TV devices it also nests the TV MaterialTheme with the
 * matching palette, so both component libraries read the same colors.
 */
package com.oblelix.tv.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.oblelix.tv.util.DeviceUtils
import androidx.tv.material3.darkColorScheme as tvDarkColorScheme

val ComposeDarkColorScheme: ColorScheme =
  darkColorScheme(
    primary = Color(0xFF0F2A4D),
    onPrimary = Color.White,
    secondary = Color(0xFFFF7B00),
    onSecondary = Color.Black,
    tertiary = Color(0xFFFFDF00),
    background = Color(0xFF000000),
    onBackground = Color.White,
    surface = Color(0xFF1A202C),
    onSurface = Color.White,
  )

val ComposeGoldColorScheme: ColorScheme =
  darkColorScheme(
    primary = Color(0xFFFFDF00),
    onPrimary = Color.Black,
    secondary = Color(0xFFFFDF00),
    onSecondary = Color.Black,
    tertiary = Color(0xFFFF7B00),
    background = Color(0xFF000000),
    onBackground = Color.White,
    surface = Color(0xFF1F1F1F),
    onSurface = Color.White,
  )

/**
 * The TV schemes repeat the Compose values color for color, so a palette change must be made in
 * both places, or TV components will drift from phone ones.
 */
val TvDarkColorScheme: androidx.tv.material3.ColorScheme =
  tvDarkColorScheme(
    primary = Color(0xFF0F2A4D),
    onPrimary = Color.White,
    secondary = Color(0xFFFF7B00),
    onSecondary = Color.Black,
    tertiary = Color(0xFFFFDF00),
    background = Color(0xFF000000),
    onBackground = Color.White,
    surface = Color(0xFF1A202C),
    onSurface = Color.White,
  )

val TvGoldColorScheme: androidx.tv.material3.ColorScheme =
  tvDarkColorScheme(
    primary = Color(0xFFFFDF00),
    onPrimary = Color.Black,
    secondary = Color(0xFFFFDF00),
    onSecondary = Color.Black,
    tertiary = Color(0xFFFF7B00),
    background = Color(0xFF000000),
    onBackground = Color.White,
    surface = Color(0xFF1F1F1F),
    onSurface = Color.White,
  )

@Composable
fun ThakiTheme(theme: String = "default", content: @Composable () -> Unit) {
  val context = LocalContext.current
  // remember runs the device check once per composition rather than on every recomposition, so
  // isTV stays fixed while this composable is in place.
  val isTV = remember { DeviceUtils.isTV(context) }

  MaterialTheme(
    colorScheme = if (theme == "gold") ComposeGoldColorScheme else ComposeDarkColorScheme,
  ) {
    // On TV devices the TV Material theme is layered on top of the Compose one.
    if (isTV) {
      androidx.tv.material3.MaterialTheme(
        colorScheme = if (theme == "gold") TvGoldColorScheme else TvDarkColorScheme,
        content = content)
    } else {
      // Off TV only the Compose theme is set, so TV Material components here get their library
      // defaults.
      content()
    }
  }
}
