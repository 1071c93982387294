// Stand-in for Firebase Cloud Messaging's NotificationParams (firebase-messaging is not served): the
// notification part of a message's raw bundle, keys gcm.n.* (or the older gcm.notification.*).
package com.google.firebase.messaging

import android.os.Bundle

class NotificationParams(private val data: Bundle) {
    /** The value under key, or under the same key with the older prefix. */
    fun getString(key: String): String? = data.getString(key) ?: data.getString(oldPrefix(key))

    companion object {
        /** A message with a notification part (gcm.n.e = "1"). */
        @JvmStatic
        fun isNotification(data: Bundle): Boolean =
            data.getString("gcm.n.e") == "1" || data.getString(oldPrefix("gcm.n.e")) == "1"

        private fun oldPrefix(key: String) =
            if (key.startsWith("gcm.n.")) key.replaceFirst("gcm.n.", "gcm.notification.") else key
    }
}
