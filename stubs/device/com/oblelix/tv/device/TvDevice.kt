// The TV-device stand-in (the start): runs ThakiApp + MainActivity under Robolectric on a television
// configuration, reads remote-control commands from standard input and prints the texts of the
// windows on screen after each one. An activity the app starts comes to the front; when it finishes, the one
// behind it shows again. The device is an Android TV: it has
// the leanback feature, the TV provider of the home screen (TvProvider) and delivers push messages
// to the app's Firebase Messaging service; it prints the notifications posted after each command.
//   up | down | left | right | ok | back   D-pad keys
//   click TEXT    run the click of the element showing TEXT
//   type TEXT     type into the focused field
//   wait MS       let MS milliseconds pass
//   shot FILE     save a PNG screenshot
//   push TITLE BODY   deliver a push message (notification part TITLE/BODY; quote a TITLE with spaces)
//   quit
package com.oblelix.tv.device

import android.app.Activity
import android.content.Intent
import android.app.Notification
import android.content.pm.PackageManager
import android.app.UiModeManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import com.oblelix.tv.MainActivity
import com.oblelix.tv.server.StandInServers
import java.io.File
import java.time.Duration
import java.util.logging.Level
import java.util.logging.Logger
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TvDevice.QUALIFIERS, shadows = [SystemDownloads::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TvDevice {
    private val keys = mapOf(
        "up" to KeyEvent.KEYCODE_DPAD_UP, "down" to KeyEvent.KEYCODE_DPAD_DOWN,
        "left" to KeyEvent.KEYCODE_DPAD_LEFT, "right" to KeyEvent.KEYCODE_DPAD_RIGHT,
        "ok" to KeyEvent.KEYCODE_DPAD_CENTER, "back" to KeyEvent.KEYCODE_BACK,
    )

    @Test
    fun session() {
        val servers = StandInServers.start()
        println("(stand-in servers: Xtream ${servers.xtreamUrl}, accounts ${servers.accounts})")
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        TvProvider.register()
        television()
        Screen.pauseFrames()
        shown += Robolectric.buildActivity(MainActivity::class.java).setup()
        show("start")
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty() || line.startsWith("#")) continue
            val command = line.substringBefore(' ')
            val argument = line.substringAfter(' ', "")
            when (command) {
                in keys -> press(keys.getValue(command))
                "click" -> if (!Screen.click(argument)) println("(nothing shows \"$argument\")")
                "type" -> if (!Screen.type(argument)) println("(no field has the focus)")
                "wait" -> pass(argument.toLongOrNull() ?: 0L)
                "shot" -> shot(shown.last().get().window.decorView.rootView, argument)
                "push" -> push(argument)
                "quit" -> break
                else -> println("(unknown command: $command)")
            }
            val open = follow()
            show(line)
            if (!open) { println("(the app closed)"); break }
        }
        shown.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        Screen.idle()
        servers.stop()
    }

    /** The app's activities, the one in front last. */
    private val shown = mutableListOf<ActivityController<out Activity>>()

    /**
     * Brings an activity the app started to the front (the one behind stops and its window hides), and takes
     * away a front activity that finished (the one behind comes back). False once the last one has finished.
     */
    @Suppress("UNCHECKED_CAST")
    private fun follow(): Boolean {
        StartedServices.follow()
        while (true) {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
            val type = intent.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
            // Only an intent that names an activity class starts one here; Android would resolve
            // an implicit intent through the installed apps' intent filters, but this loop drops
            // it.
            if (type == null || !Activity::class.java.isAssignableFrom(type)) continue
            // FLAG_ACTIVITY_CLEAR_TASK is the only flag honoured: any other start puts a new
            // instance on top, where Android would apply launch modes and flags such as
            // FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP.
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                shown.reversed().forEach { it.pause().stop().destroy() }; shown.clear()
            } else shown.last().pause().stop().get().window.decorView.visibility = View.GONE
            shown += Robolectric.buildActivity(type as Class<Activity>, intent).setup()
            Screen.idle()
        }
        // Only the front activity's finish is noticed; an activity behind it that finishes stays
        // in the list until it reaches the front, while Android destroys it at once.
        while (shown.last().get().isFinishing) {
            shown.removeAt(shown.lastIndex).pause().stop().destroy()
            if (shown.isEmpty()) return false
            shown.last().restart().resume().get().window.decorView.visibility = View.VISIBLE
            Screen.idle()
        }
        return true
    }

    private fun press(code: Int) {
        val window = Screen.windows().last()
        val now = SystemClock.uptimeMillis()
        // A press is a down and an up at one instant with no repeats, so no key is ever held,
        // unlike a real remote, where a held key sends repeated downs.
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        window.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
        Screen.idle()
    }

    /** Real time passes for the app's threads and its servers, and the main looper's clock follows. */
    private fun pass(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 100L)
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        }
        Screen.idle()
    }

    private fun shot(root: View, path: String) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        Screen.windows().forEach { window ->
            val at = IntArray(2).also { window.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); window.draw(canvas); canvas.restore()
        }
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(saved $path)")
    }

    private fun push(argument: String) {
        val words = Regex("\"([^\"]*)\"|(\\S+)").findAll(argument).map { it.groupValues[1].ifEmpty { it.groupValues[2] } }.toList()
        if (words.size < 2) println("(push TITLE BODY)")
        else if (!Push.deliver(words[0], words.drop(1).joinToString(" "))) println("(no messaging service in the manifest)")
    }

    /** The title and text of each notification posted, newest first. */
    private fun notifications(): List<String> = Push.notifications().map {
        "${it.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}"
    }

    private var toasts = 0

    private fun show(command: String) {
        println("> $command")
        val toastCount = ShadowToast.shownToastCount()
        if (toastCount > toasts) println("  [toast] " + ShadowToast.getTextOfLatestToast())
        toasts = toastCount
        if (Screen.texts().isEmpty()) println("  (no text on screen)")
        Screen.texts().forEachIndexed { index, texts ->
            println("  [window ${index + 1}]")
            texts.forEach { println("    $it") }
        }
        notifications().takeIf { it.isNotEmpty() }?.let { posted ->
            println("  [notifications]")
            posted.forEach { println("    $it") }
        }
        System.out.flush()
    }

    companion object {
        const val QUALIFIERS = "w960dp-h540dp-land-television-mdpi"

        /** The UI mode a television reports (UiModeManager.currentModeType; the qualifiers set only the resources'). */
        @JvmStatic
        fun television() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager::class.java))
            .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)

        /** The app's HTTP log goes to logcat on a device, not to this screen (held: JUL keeps loggers weakly). */
        private val okHttpLog = Logger.getLogger("okhttp3")

        @JvmStatic
        fun main(args: Array<String>) {
            okHttpLog.level = Level.WARNING
            val result = JUnitCore.runClasses(TvDevice::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
