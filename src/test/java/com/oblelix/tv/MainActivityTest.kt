/*
 * Checks that the release-notes dialog appears on the first launch of this version and never on
 * the next. The test pins the language, starts MainActivity and dismisses the dialog. It then
 * destroys the activity and starts a second one that reads the same stored preferences.
 */
package com.oblelix.tv

import org.robolectric.RuntimeEnvironment
import com.oblelix.tv.device.Screen
import com.oblelix.tv.device.TvDevice
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TvDevice.QUALIFIERS)
class MainActivityTest {
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    @Test
    fun releaseNotesShowOncePerVersion() {
        // Stores the English language choice before launch, so the English titles asserted below
        // apply.
        RuntimeEnvironment.getApplication().getSharedPreferences("thaki_app_prefs", 0)
            .edit().putString("thaki_lang", "en").commit()
        val first = start()
        assertTrue(Screen.allTexts().toString(), "What's New in Thaki Pro (10.0.9)" in Screen.allTexts())
        assertTrue("Link your account with your phone" in Screen.allTexts())
        assertTrue(Screen.click("Continue"))
        // Gives the dialog up to 20 idle passes to leave after the click, since it may not be gone
        // at once.
        repeat(20) { if ("What's New in Thaki Pro (10.0.9)" in Screen.allTexts()) Screen.idle() }
        assertFalse("What's New in Thaki Pro (10.0.9)" in Screen.allTexts())
        // The first activity is fully torn down, so the second launch starts afresh from what was
        // stored.
        first.pause().stop().destroy()
        Screen.idle()

        val second = start()
        assertFalse("What's New in Thaki Pro (10.0.9)" in Screen.allTexts())
        second.pause().stop().destroy()
        Screen.idle()
    }
}
