/*
 * Runs a delta sync for the given user with false as the second argument, where
 * uploadDeltaDocuments passes true. It repeats the sync while requests flagged during the previous
 * pass remain.
 */
package com.oblelix.tv.service

suspend fun pullDeltaWhileRequested(service: SyncService, currentUid: String, epoch: Long) {
    // Cleared before the pull so changes arriving during it set the flag again and trigger another
    // pass, which stops on user or epoch change or once retryAttempt exceeds 3.
    service.deltaPullRequested = false
    service.syncDeltaAll(currentUid, false)

    // Si mientras procesábamos llegaron más cambios, reprocesar.
    while (service.deltaPullRequested &&
        service.getUid() == currentUid &&
        service.sessionEpoch == epoch &&
        service.retryAttempt <= 3
    ) {
        service.deltaPullRequested = false
        service.syncDeltaAll(currentUid, false)
    }
}
