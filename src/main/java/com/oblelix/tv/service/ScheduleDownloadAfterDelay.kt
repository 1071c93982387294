package com.oblelix.tv.service

import kotlinx.coroutines.delay

/**
 * After a fixed 2000 ms wait, downloads and schedules an upload only if the same uid and session
 * epoch are still current.
 */
internal suspend fun scheduleDownloadAfterDelay(service: SyncService, currentUid: String, epoch: Long) {
    delay(2000)
    if (service.uid == currentUid && service.sessionEpoch == epoch) {
        service.downloadAll()
        service.scheduleUpload()
    }
}
