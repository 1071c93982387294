package com.oblelix.tv.service

import android.util.Log
import com.google.firebase.firestore.a
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.*
import unnamed.gl1

/**
 * Handles one listener snapshot. It drops the snapshot when the uid, generation or pro status no
 * longer matches. It runs the handler only when the data, ignoring updatedAt, differs from the
 * last version applied for that path. For favorites or history it may schedule an upload, then it
 * notifies the callback on the main thread. Exceptions are logged and not rethrown.
 */
internal suspend fun handleListenerSnapshot(
    service: SyncService,
    listeningUid: String?,
    session: Long,
    snap: gl1,
    docRef: a,
    handler: suspend (gl1) -> Unit
) {
    try {
        if (service.uid != listeningUid || service.generation != session || !service.prefs.isProUser()) return
        
        if (!snap.d.b && !snap.d.a) {
            service.retryAttempt = 0
        }

        // Removing updatedAt means a timestamp-only change yields the same version string and does
        // not re-run the handler.
        val dataCopy = snap.d()?.toMutableMap()?.apply { remove("updatedAt") }
        val currentVersion = dataCopy?.toString() ?: ""
        val docPath = docRef.f()
        
        if (service.appliedVersions[docPath] != currentVersion) {
            handler(snap)
            // The version is stored only after the handler returns, so if the handler throws, an
            // identical later snapshot is handled again.
            service.appliedVersions[docPath] = currentVersion
        }

        // Auto-upload migrated data if it was V1
        if (listeningUid != null && (docRef.a.a.g() == "favorites" || docRef.a.a.g() == "history")) {
            val meta = snap.d
            // Any syncVersion value other than 2L marks the document for V2 migration.
            val needsMigration = !meta.b && snap.e("syncVersion") != 2L
            if (needsMigration) {
                service.needsV2MigrationDocs.add(docRef.a.a.g())
                service.scheduleUpload()
            } else if (service.prefs.hasPendingSyncDocument(listeningUid, docRef.a.a.g())) {
                service.scheduleUpload()
            }
        }

        withContext(Dispatchers.Main) {
            service.onDataChangedCallback?.invoke()
        }
    } catch (e: Exception) {
        Log.e("SyncService", "Error in listener handler", e)
    }
}
