/*
 * Answers two device questions for the app: whether it runs as a television, and which id names
 * the device. The id is made once and then read back from private preferences, so later calls
 * return the same string even if the network hardware changes.
 */
package com.oblelix.tv.util

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import java.net.NetworkInterface
import java.util.UUID

object DeviceUtils {
    /** A television: the TV UI mode, or a device with the leanback feature. */
    fun isTV(context: Context): Boolean {
        val uiMode = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        // Either test is enough on its own; a context without a UiModeManager falls through to the
        // leanback feature check.
        return uiMode?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    }

    /**
     * The device id, kept once made: the hardware address of the first network interface that has
     * one, else a random id.
     */
    fun getPersistentMacDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences("thaki_device", Context.MODE_PRIVATE)
        // A stored id wins, so network interfaces are read only on the very first call.
        prefs.getString("device_id", null)?.let { return it }
        val mac = runCatching {
            // Only six-byte addresses that are not all zero count; bytes 0A 1B 2C 3D 4E 5F become
            // "0A:1B:2C:3D:4E:5F". Any exception while listing the interfaces yields null, and so
            // a random id.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .mapNotNull { it.hardwareAddress }.firstOrNull { bytes -> bytes.size == 6 && bytes.any { it != 0.toByte() } }
                ?.joinToString(":") { "%02X".format(it) }
        }.getOrNull()
        val id = mac ?: UUID.randomUUID().toString()
        prefs.edit().putString("device_id", id).apply()
        return id
    }
}
