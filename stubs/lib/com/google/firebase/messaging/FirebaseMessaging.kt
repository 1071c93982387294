// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging is not served): the
// topics this device is subscribed to, kept in memory; each call completes at once.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {
    private val subscribed = linkedSetOf<String>()

    /** The topics the device now receives. */
    val topics: Set<String> get() = synchronized(subscribed) { subscribed.toSet() }

    fun subscribeToTopic(topic: String): Task<Void> {
        synchronized(subscribed) { subscribed += topic }
        return Tasks.forResult(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void> {
        synchronized(subscribed) { subscribed -= topic }
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
