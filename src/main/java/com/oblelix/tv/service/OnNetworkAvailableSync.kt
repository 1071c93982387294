package com.oblelix.tv.service

/**
 * On reconnect, downloads everything and then schedules an upload of local changes.
 */
internal suspend fun onNetworkAvailableSync(service: SyncService) {
    service.downloadAll()
    service.scheduleUpload()
}
