/*
 * Invokes the sync service's data-changed callback only while the given uid and session epoch
 * still match the service.
 */
package com.oblelix.tv.service

suspend fun notifyDataChangedIfCurrent(service: SyncService, currentUid: String, epoch: Long) {
    // A stale user or epoch skips the callback so listeners never react to another session.
    if (service.getUid() != currentUid || service.sessionEpoch != epoch) return
    service.onDataChangedCallback?.invoke()
}
