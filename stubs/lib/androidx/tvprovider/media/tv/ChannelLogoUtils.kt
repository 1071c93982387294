// Stand-in for androidx.tvprovider's ChannelLogoUtils (androidx.tvprovider is not served): writes a
// channel's logo as PNG to the TV provider's logo URI of that channel.
package androidx.tvprovider.media.tv

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import java.io.IOException

/**
 * Only the Bitmap form is here; androidx also stores a logo from a Uri and loads logos back.
 */
object ChannelLogoUtils {
    /** True when the provider took the logo. */
    @JvmStatic
    fun storeChannelLogo(context: Context, channelId: Long, logo: Bitmap): Boolean = try {
        context.contentResolver.openOutputStream(TvContractCompat.buildChannelLogoUri(channelId)).use { out ->
            out != null && logo.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
    } catch (e: IOException) {
        Log.i("ChannelLogoUtils", "Failed to store the logo of channel $channelId", e)
        false
    } catch (e: SecurityException) {
        Log.i("ChannelLogoUtils", "Failed to store the logo of channel $channelId", e)
        false
    }
}
