/*
 * Writes pairing-service errors to the Android log at error level, under the tag AndroidTvPairing.
 */
package unnamed

import android.util.Log

/**
 * Reports a failure of the pairing service; it returns normally, so the caller goes on to its own
 * failure result.
 */
object AppHaptics {
    fun error(message: String) {
        Log.e("AndroidTvPairing", message)
    }
}
