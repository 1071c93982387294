/*
 * Removes a device through the sync service, then increments a counter state whose change tells
 * dependents to reload.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.service.SyncService

suspend fun removeDeviceAndRefresh(
    syncService: SyncService,
    deviceId: String,
    refreshDevicesKey: MutableState<Int>
) {
    syncService.removeDevice(deviceId)
    val key = refreshDevicesKey.value
    refreshDevicesKey.value = key + 1
}
