/*
 * Writes this device's record to users/{uid}/devices/{deviceId} in Firestore, holding its name and
 * two timestamps. The call suspends until the write finishes and returns the awaited Task result.
 */
package com.oblelix.tv.service

import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.tasks.await

suspend fun replaceDeviceDocument(
    service: SyncService,
    currentUid: String,
    deviceId: String,
    deviceName: String
): Void? {
    // set() without merge replaces the whole device document, so createdAt is reset on every call;
    // both timestamps use the server clock.
    return service.getFirestore()
        .collection("users")
        .document(currentUid)
        .collection("devices")
        .document(deviceId)
        .set(
            hashMapOf(
                "name" to deviceName,
                "createdAt" to FieldValue.serverTimestamp(),
                "lastActive" to FieldValue.serverTimestamp()
            )
        ).await()
}
