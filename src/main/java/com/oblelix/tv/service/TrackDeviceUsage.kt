/*
 * A suspending wrapper that hands device usage tracking to SyncService.trackUsage.
 */
package com.oblelix.tv.service

suspend fun trackDeviceUsage(service: SyncService) {
    service.trackUsage()
}
