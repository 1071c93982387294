// Adapter: the readable names the compiled ui/tv files give foundation/ui modifier and colour helpers that
// unnamed already adapts under other names: BackgroundModifiers = Backgrounds, BorderModifiers = Borders,
// ClickModifiers = Clickables, ClipModifiers = Clips, PaddingModifiers = Paddings, ColorUtils = ColorFactory,
// ColorValues = ColorValue (its companion constants), ComposerErrors = ComposeErrors, FocusModifiers = t92
// (focusable), NetworkImage = jx5 (Coil's AsyncImage, render), StringExtensions = j56 (take), TextWeight =
// FontWeight (BOLD). Modifier.Root/Empty.INSTANCE is the empty Modifier, SnapshotStateKt.newState (imported as
// StateFactory) mutableStateOf; NetworkImage, Palette and ContentScales are small facades of their own.
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import androidx.compose.ui.text.font.FontWeight as RealFontWeight

typealias BackgroundModifiers = Backgrounds
typealias BorderModifiers = Borders
typealias ClickModifiers = Clickables
typealias ClipModifiers = Clips
typealias PaddingModifiers = Paddings
typealias ColorUtils = ColorFactory
typealias ColorValues = ColorValue
typealias ComposerErrors = ComposeErrors
typealias FocusModifiers = t92
typealias StringExtensions = j56
typealias TextWeight = RealFontWeight

/** Modifier.focusable(), focusable$default */
fun t92.focusable(modifier: Modifier, interactionSource: MutableInteractionSource?, mask: Int): Modifier =
    c(modifier, interactionSource, mask)

/** String.take(n) */
fun j56.take(n: Int, text: String): String = T(n, text)

/** FontWeight.Bold */
val RealFontWeight.Companion.BOLD: RealFontWeight get() = Bold

/** Modifier (the companion object, the empty modifier), `Modifier.Root.INSTANCE` */
val Modifier.Companion.Root: ModifierInstance get() = ModifierInstance

/** Modifier (the companion object, the empty modifier), `Modifier.Empty.INSTANCE` */
val Modifier.Companion.Empty: ModifierInstance get() = ModifierInstance

object ModifierInstance {
    @JvmField val INSTANCE: Modifier = Modifier
}

/** mutableStateOf(value), `StateFactory.newState` where StateFactory is imported as SnapshotStateKt */
fun <T> SnapshotStateKt.newState(value: T) = mutableStateOf(value)

/** Coil's AsyncImage as NetworkImage.render: forwards to jx5. */
object NetworkImage {
    @JvmStatic
    fun render(model: Any?, contentDescription: String?, modifier: Modifier, onState: ((AsyncImagePainter.State) -> Unit)?,
        contentScale: ContentScale?, composer: Composer, changed: Int, defaults: Int) =
        jx5.a(model, contentDescription, modifier, onState, contentScale, composer, changed, defaults)
}

/** The text colours of the match row: White for names and score, Gray for the status line. */
object Palette {
    @JvmField val PRIMARY_TEXT: Long = vi0.e
    @JvmField val SECONDARY_TEXT: Long = vi0.c
}

/** ContentScale.Companion as ContentScales.Values */
object ContentScales {
    object Values {
        @JvmField val CROP: ContentScale = ContentScale.Crop
    }
}
