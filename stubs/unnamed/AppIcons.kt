// Adapter: icons named after where the app uses them, forwarding to the material icons (material-icons-core /
// -extended): CloseIcon = Icons.Filled.Close, ResumeIcon = Icons.Filled.PlayArrow, VodPlaceholderIcon =
// Icons.Filled.Movie. The exact icon is not recorded; these match the label each is drawn with.
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

object CloseIcon {
    @JvmStatic
    val image: ImageVector
        get() = Icons.Filled.Close
}

object ResumeIcon {
    @JvmStatic
    val image: ImageVector
        get() = Icons.Filled.PlayArrow
}

object VodPlaceholderIcon {
    @JvmStatic
    fun get(): ImageVector = Icons.Filled.Movie
}
