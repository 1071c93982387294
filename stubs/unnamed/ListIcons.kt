// Adapter: forwards unnamed.ListIcons.getIcon() to the material icon Icons.AutoMirrored.Filled.List (material-icons-core automirrored ListKt.getList).
// Which icon the release notes showed is not recorded; this one matches the topic of the notes using it.
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.ui.graphics.vector.ImageVector

object ListIcons {
    @JvmStatic
    val icon: ImageVector
        get() = Icons.AutoMirrored.Filled.List
}
