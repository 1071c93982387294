// Adapter: forwards unnamed.DeviceIcons.getIcon() to the material icon Icons.Filled.Devices (material-icons-extended DevicesKt.getDevices).
// Which icon the release notes showed is not recorded; this one matches the topic of the notes using it.
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Devices
import androidx.compose.ui.graphics.vector.ImageVector

object DeviceIcons {
    @JvmStatic
    val icon: ImageVector
        get() = Icons.Filled.Devices
}
