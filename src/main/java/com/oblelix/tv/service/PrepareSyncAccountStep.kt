package com.oblelix.tv.service

/**
 * Delegates preparing the next account to the preferences store for nextUid.
 */
internal suspend fun prepareSyncAccountStep(service: SyncService, nextUid: String) {
    service.prefs.prepareSyncAccount(nextUid)
}
