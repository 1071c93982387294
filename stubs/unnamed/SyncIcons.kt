// Adapter: forwards unnamed.SyncIcons.getIcon() to the material icon Icons.Filled.Sync (material-icons-extended SyncKt.getSync).
// Which icon the release notes showed is not recorded; this one matches the topic of the notes using it.
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync
import androidx.compose.ui.graphics.vector.ImageVector

object SyncIcons {
    @JvmStatic
    val icon: ImageVector
        get() = Icons.Filled.Sync
}
