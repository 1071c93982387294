// Adapter: forwards unnamed.PlayerIcons.getIcon() to the material icon Icons.Filled.PlayArrow (material-icons-core PlayArrowKt.getPlayArrow).
// Which icon the release notes showed is not recorded; this one matches the topic of the notes using it.
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

object PlayerIcons {
    @JvmStatic
    val icon: ImageVector
        get() = Icons.Filled.PlayArrow
}
