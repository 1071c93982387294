package com.oblelix.tv.service

suspend fun registerDevice21(service: SyncService) {
    service.trackUsage()
}
