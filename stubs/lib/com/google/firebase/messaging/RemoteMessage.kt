// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging is not served): a message as
// Firebase delivers it, over the raw bundle of the downstream message (data entries as plain keys,
// the notification part under gcm.n.*). Besides the public getters, the members that
// getNotification() reads are public here (the raw `bundle`, the lazily built `notification`, the
// Notification(NotificationParams) constructor and its `title`/`body`): ThakiFcmService
// holds getNotification()'s body inlined and reads them directly.
package com.google.firebase.messaging

import android.os.Bundle
import androidx.collection.ArrayMap

class RemoteMessage(@JvmField val bundle: Bundle) {
    @JvmField
    var notification: Notification? = null
    private var data: Map<String, String>? = null

    /** The data payload: the bundle's entries except Firebase's own keys. */
    fun getData(): Map<String, String> {
        data?.let { return it }
        val map = ArrayMap<String, String>()
        for (key in bundle.keySet()) {
            val value = bundle.get(key)
            if (value is String && !key.startsWith("google.") && !key.startsWith("gcm.") &&
                key !in setOf("from", "message_type", "collapse_key")
            ) {
                map[key] = value
            }
        }
        return map.also { data = it }
    }

    fun getNotification(): Notification? {
        if (notification == null && NotificationParams.isNotification(bundle)) {
            notification = Notification(NotificationParams(bundle))
        }
        return notification
    }

    class Notification(params: NotificationParams) {
        @JvmField val title: String? = params.getString("gcm.n.title")
        @JvmField val body: String? = params.getString("gcm.n.body")

        fun getTitle(): String? = title

        fun getBody(): String? = body
    }
}
