// Adapter: the material icon getters under their R8 names (Icons.Filled.X with the unused receiver removed,
// so each is a no-argument a()). ar is the icon
// of an expanded row, the down arrow (its collapsed counterpart is PlayArrow, pointing right).
@file:Suppress("DEPRECATION")

package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Comment
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Report
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Tv
import androidx.compose.ui.graphics.vector.ImageVector

object hz1 { @JvmStatic fun a(): ImageVector = Icons.Filled.Favorite }

object gz1 { @JvmStatic fun a(): ImageVector = Icons.Filled.FavoriteBorder }

object dk3 { @JvmStatic fun a(): ImageVector = Icons.Filled.Lock }

object ek3 { @JvmStatic fun a(): ImageVector = Icons.Filled.LockOpen }

object g26 { @JvmStatic fun a(): ImageVector = Icons.Filled.Star }

object jk0 { @JvmStatic fun a(): ImageVector = Icons.Filled.Comment }

object h52 { @JvmStatic fun a(): ImageVector = Icons.Filled.Report }

object a44 { @JvmStatic fun a(): ImageVector = Icons.Filled.Movie }

object q27 { @JvmStatic fun a(): ImageVector = Icons.Filled.Tv }

object vu4 { @JvmStatic fun a(): ImageVector = Icons.Filled.PlayArrow }

object ar { @JvmStatic fun a(): ImageVector = Icons.Filled.KeyboardArrowDown }

/** The icon of a favourite tile without a poster, Icons.Default.Movie */
object PlaceholderIcons { @JvmStatic fun placeholder(): ImageVector = Icons.Filled.Movie }
