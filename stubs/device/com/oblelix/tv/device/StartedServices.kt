// Part of the TV-device stand-in (also used by the tests): the system's side of startService and
// stopService. Robolectric only records the intents the app sends; follow() runs them as Android's
// activity manager would: the first start of a service creates it, every start delivers
// onStartCommand, a stop destroys it (and a foreground service's notification goes with it).
package com.oblelix.tv.device

import android.app.Application
import android.app.Service
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

object StartedServices {
    private val running = mutableMapOf<String, ServiceController<out Service>>()
    private var app: Application? = null
    private var startId = 0

    /** Runs the starts and stops the app asked for since the last call. */
    @Suppress("UNCHECKED_CAST")
    fun follow() {
        val application = RuntimeEnvironment.getApplication()
        if (application !== app) { running.clear(); app = application }
        val shadow = shadowOf(application)
        while (true) {
            val intent = shadow.nextStartedService ?: break
            val type = intent.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() } ?: continue
            if (!Service::class.java.isAssignableFrom(type)) continue
            val controller = running.getOrPut(type.name) { Robolectric.buildService(type as Class<Service>, intent).create() }
            controller.withIntent(intent).startCommand(0, ++startId)
        }
        // All recorded starts are run before any stop, so a service that was stopped and then
        // started again since the last call ends up destroyed, whereas Android applies the calls
        // in the order they were made.
        while (true) {
            val intent = shadow.nextStoppedService ?: break
            running.remove(intent.component?.className)?.destroy()
        }
    }

    /** The running service of that class, if any. */
    fun <T : Service> get(type: Class<T>): T? = running[type.name]?.get()?.let(type::cast)
}
