package com.oblelix.tv.service

import kotlinx.coroutines.delay

/**
 * Waits 1000 ms shifted left by retryAttempt (0 gives 1 s, 3 gives 8 s), then downloads if the
 * session is unchanged. It does not upload.
 */
internal suspend fun scheduleDownloadWithBackoff(service: SyncService, currentUid: String, epoch: Long) {
    delay(1000L shl service.retryAttempt)
    if (service.uid == currentUid && service.sessionEpoch == epoch) {
        service.downloadAll()
    }
}
