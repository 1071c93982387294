// Adapter: forwards ThemeColors.White / LightGray to androidx.compose.ui.graphics.Color.Companion
// (Color.White / Color.LightGray), as the packed long that Color is on the JVM. ThemeColors.$stable is the
// field the Compose compiler adds to this object.
package unnamed

import androidx.compose.ui.graphics.Color

object ThemeColors {
    @JvmField val White: Long = Color.White.value.toLong()
    @JvmField val LightGray: Long = Color.LightGray.value.toLong()
}
