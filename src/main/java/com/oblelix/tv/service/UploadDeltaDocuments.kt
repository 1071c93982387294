/*
 * Uploads the chosen sync documents for the expected user through SyncService.syncDeltaAll. When
 * delta state is not active, it first runs a full download, then checks the session again. Any
 * failed check returns false; otherwise the result of syncDeltaAll is returned.
 */
package com.oblelix.tv.service

/**
 * Sube los documentos especificados mediante [SyncService.syncDeltaAll].
 * Solo procede si la sesión sigue siendo la esperada y el usuario es PRO.
 */
suspend fun uploadDeltaDocuments(
    expectedUid: String?,
    service: SyncService,
    ancillary: Boolean,
    documents: List<String>
): Boolean {
    // A null expected uid means no session, so nothing is uploaded.
    val currentUid = expectedUid ?: return false
    // Verificar que la sesión sigue siendo la esperada
    if (service.getUid() != currentUid) return false
    // Non-pro users return false here, before downloadAll is ever called.
    if (!service.prefs.isProUser()) return false
    // Si el estado delta ya está activo para esta sesión,
    // evitar un downloadAll redundante.
    if (!service.getDelta().active(currentUid)) {
        // A failed full download aborts the upload.
        if (!service.downloadAll()) return false
    }
    // Re-verificar sesión tras downloadAll
    if (service.getUid() != currentUid || !service.getDelta().active(currentUid)) return false
    val target = if (ancillary) {
        // Ancillary uploads put settings, profiles and parental ahead of the given documents;
        // duplicates are kept.
        listOf("settings") + (listOf("profiles", "parental") + documents)
    } else {
        documents
    }
    // For example, ancillary with ["history"] uploads settings, profiles, parental and history, in
    // that order.
    return service.syncDeltaAll(currentUid, true, target)
}
