// Adapter: forwards androidx.compose.material3.IconButtonKt.IconButton(onClick, modifier, enabled, colors,
// interactionSource, content), the overload without a shape that material3 1.4 keeps only as a hidden
// binary-compatibility entry, to androidx.compose.material3.IconButton, with the same parameters and
// defaults (shape keeps its default).
@file:JvmName("IconButtonKt")

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier

@Composable
@NonRestartableComposable
@JvmName("IconButton")
fun IconButtonWithoutShape(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) = IconButton(onClick, modifier, enabled, colors, interactionSource, content = content)
