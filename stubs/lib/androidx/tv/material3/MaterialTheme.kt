// Stand-in for androidx.tv:tv-material (not served): the TV colour scheme and the theme that hands it
// to its content.
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

@Immutable
class ColorScheme(
    val primary: Color,
    val onPrimary: Color,
    val secondary: Color,
    val onSecondary: Color,
    val tertiary: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
)

fun darkColorScheme(
    primary: Color,
    onPrimary: Color,
    secondary: Color,
    onSecondary: Color,
    tertiary: Color,
    background: Color,
    onBackground: Color,
    surface: Color,
    onSurface: Color,
): ColorScheme = ColorScheme(primary, onPrimary, secondary, onSecondary, tertiary, background, onBackground, surface, onSurface)

internal val LocalColorScheme = staticCompositionLocalOf<ColorScheme?> { null }

/**
 * Only the colour scheme is provided; tv-material's theme also takes shapes and typography, and
 * its darkColorScheme gives every colour a default.
 */
@Composable
fun MaterialTheme(colorScheme: ColorScheme, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalColorScheme provides colorScheme, content = content)
}
