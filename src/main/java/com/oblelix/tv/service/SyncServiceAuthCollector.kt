package com.oblelix.tv.service

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts to Boolean auth emissions. True with a known uid starts a full download, and false stops
 * listening. True without a uid does nothing.
 */
internal class SyncServiceAuthCollector(private val service: SyncService) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value && service.uid != null) {
            service.downloadAll()
        } else if (!value) {
            service.stopListening()
        }
    }
}
