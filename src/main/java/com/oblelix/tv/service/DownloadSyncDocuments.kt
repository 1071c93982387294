/*
 * Fetches four per-user documents in fixed order and applies each through its matching apply
 * method. After each document it notifies the callback on the main thread. The uid and epoch
 * identify the session: if either changes while the loop runs, the function stops. An upload is
 * scheduled at the end only if that session is still active and local edits are pending.
 */
package com.oblelix.tv.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.*

internal suspend fun downloadSyncDocuments(service: SyncService, currentUid: String, epoch: Long) {
    for (docName in listOf("parental", "favorites", "history", "settings")) {
        val docRef = service.firestore.a().d(currentUid).c("data").d(docName)
        
        val result = service.fetchDocResilient(docRef)
        // A failed fetch skips only this document, and the rest still download.
        if (result == null) continue
        
        // Prevent stale network result
        if (service.uid != currentUid || service.sessionEpoch != epoch) return
        
        when (docName) {
            "parental" -> service.applyParental(result)
            "favorites" -> service.applyFavorites(result, currentUid)
            "history" -> service.applyHistory(result, currentUid)
            "settings" -> service.applySettings(result)
        }
        
        // Runs once per applied document, so the callback can fire up to four times per call.
        withContext(Dispatchers.Main) {
            service.onDataChangedCallback?.invoke()
        }
    }
    
    // Auto-upload if any local edits are pending
    if (service.uid == currentUid && service.sessionEpoch == epoch && service.prefs.hasPendingSync(currentUid)) {
        service.scheduleUpload()
    }
}
