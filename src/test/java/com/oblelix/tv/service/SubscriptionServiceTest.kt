/*
 * Runs the subscription service against an in-process HTTP server on a free port and checks that
 * the service never turns Pro. The server answers every status path with 404 and every activation
 * with success false. The asked list records each method and path, so the test can prove that both
 * endpoints were really called rather than skipped.
 */
package com.oblelix.tv.service

import android.os.Looper
import com.oblelix.tv.ThakiApp
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The licence gates against a backend that refuses, as the backend stand-in does. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionServiceTest {
    /**
     * Synchronized because the server's handler runs on its own thread while the test reads the
     * list.
     */
    private val asked: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Port 0 lets the OS choose a free port, and setUp reads the actual port back from
     * backend.address.
     */
    private val backend = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            asked += "${exchange.requestMethod} $path"
            // Any path containing /status/ gets 404 with a free body, and any path ending in
            // /activate gets 200 carrying a refusal and its message; everything else gets 404.
            val (code, body) = when {
                "/status/" in path -> 404 to """{"status":"free"}"""
                path.endsWith("/activate") -> 200 to """{"success":false,"message":"Invalid code"}"""
                else -> 404 to "{}"
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    @Before
    fun setUp() {
        backend.start()
        // The property is set before the test asks the provider for the service, so the requests
        // below reach this server.
        System.setProperty("thaki.backend.url", "http://127.0.0.1:${backend.address.port}/TV/api/v1/")
    }

    @After
    fun tearDown() {
        backend.stop(0)
        System.clearProperty("thaki.backend.url")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun neverTurnsProAndActivationCodesAreRefused() {
        val app = RuntimeEnvironment.getApplication() as ThakiApp
        val subscription = app.subscriptionServiceProvider.get()
        pumping { subscription.validateSubscription() }
        val (activated, message) = pumping { subscription.activateWithCode("ABCD-1234") }
        assertFalse(activated)
        assertEquals("Invalid code", message)
        assertFalse(subscription.isPro.value)
        assertFalse(subscription.isPro().value)
        // Pro is checked three ways, through the isPro state, through its getter and through the
        // stored preference, and a refusal must leave all three false.
        assertFalse(app.prefsProvider.get().isProUser)
        assertTrue(asked.toString(), asked.any { it.startsWith("GET /TV/api/v1/status/") })
        assertTrue(asked.toString(), "POST /TV/api/v1/activate" in asked)
    }
}
