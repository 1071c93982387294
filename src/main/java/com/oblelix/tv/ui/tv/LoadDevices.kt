/*
 * Fetches devices from the sync service and replaces the Compose state list with them.
 */
package com.oblelix.tv.ui.tv

import androidx.compose.runtime.MutableState
import com.oblelix.tv.service.SyncService

suspend fun loadDevices(
    syncService: SyncService,
    devicesList: MutableState<List<Map<String, Any?>>>
) {
    val devs = syncService.getDevices()
    devicesList.value = devs
}
