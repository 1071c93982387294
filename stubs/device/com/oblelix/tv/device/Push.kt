// Part of the TV-device stand-in: Firebase's delivery of a push message to the app. The message's raw
// bundle (notification part gcm.n.*) goes in an intent to the service the manifest declares for
// com.google.firebase.MESSAGING_EVENT, which runs until it stops itself.
package com.oblelix.tv.device

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

object Push {
    private var sent = 0

    /** Delivers a message with this notification title and body; false when the app declares no service for it. */
    fun deliver(title: String, body: String): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val declared = app.packageManager.queryIntentServices(
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.packageName), 0
        ).firstOrNull()?.serviceInfo ?: return false
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(declared.name) as Class<out Service>
        val intent = Intent(FirebaseMessagingService.ACTION_RECEIVE).setClassName(app, declared.name).apply {
            putExtra("google.message_id", "0:${System.currentTimeMillis()}%${++sent}")
            putExtra("from", "stand-in")
            putExtra("gcm.n.e", "1")
            putExtra("gcm.n.title", title)
            putExtra("gcm.n.body", body)
        }
        val controller = Robolectric.buildService(type, intent).create().startCommand(0, 1)
        val service = shadowOf(controller.get())
        // Android keeps a started service running until it is stopped, whereas here it is
        // destroyed after about five seconds of polling even if it has not stopped itself.
        var left = 5000
        while (!service.isStoppedBySelf && left > 0) {
            Thread.sleep(10)
            Screen.idle()
            left -= 10
        }
        controller.destroy()
        Screen.idle()
        return true
    }

    /** The notifications the app has posted and not withdrawn, newest first. */
    fun notifications(): List<Notification> {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
        return manager.activeNotifications.sortedByDescending { it.postTime }.map { it.notification }
    }
}
