// Adapter: forwards Clips.clip, Clip.clip and qr1.g (R8's name) to androidx.compose.ui.draw.ClipKt (Modifier.clip).
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object Clips {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

object Clip {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = Clips.clip(modifier, shape)
}

object qr1 {
    @JvmStatic fun g(modifier: Modifier, shape: Shape): Modifier = Clips.clip(modifier, shape)
}
