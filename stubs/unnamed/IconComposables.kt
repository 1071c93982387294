// Adapter: forwards androidx.compose.material3.IconKt.Icon-ww6aTOc (ImageVector overload; the decompiler
// spells it IconKt.Icon_ww6aTOc_3; unnamed.IconKt passes Java and compiled-Kotlin calls on to this) to
// androidx.compose.material3.Icon, with the same parameters and defaults.
@file:JvmName("IconComposables")

package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
@NonRestartableComposable
@JvmName("Icon_ww6aTOc_3")
fun Icon_ww6aTOc_3(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(imageVector, contentDescription, modifier, tint)
