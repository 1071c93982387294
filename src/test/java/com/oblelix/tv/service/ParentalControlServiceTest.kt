/*
 * Checks the parental-control service that the application provides: setting and verifying the
 * PIN, toggling item locks, and clearing the PIN, which also lifts section locks.
 */
package com.oblelix.tv.service

import android.os.Looper
import com.oblelix.tv.ThakiApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ParentalControlServiceTest {
    @After
    fun tearDown() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pinAndLocks() {
        // The service comes from the app's provider, so it works on the app's own stored state,
        // and the test expects no PIN there at the start.
        val parental = (RuntimeEnvironment.getApplication() as ThakiApp).parentalControlServiceProvider.get()
        assertFalse(parental.isPinSet)
        assertFalse(parental.verifyPin("1234"))
        parental.setPin("1234")
        assertTrue(parental.isPinSet)
        assertTrue(parental.verifyPin("1234"))
        assertFalse(parental.verifyPin("4321"))

        parental.toggleLock("vod_42")
        assertTrue(parental.isLocked("vod_42"))
        parental.toggleLock("vod_42")
        assertFalse(parental.isLocked("vod_42"))
        // A lock toggled under the key section_kids is read back by isSectionLocked with the bare
        // name kids, so section locks use the item-lock keys under a section_ prefix.
        parental.toggleLock("section_kids")
        assertTrue(parental.isSectionLocked("kids"))

        parental.clearPin()
        assertFalse(parental.isPinSet)
        assertFalse(parental.isSectionLocked("kids"))
    }
}
