/*
 * Reads a Firestore document only from the local cache and suspends until that read finishes.
 */
package com.oblelix.tv.service

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Source
import kotlinx.coroutines.tasks.await

internal suspend fun fetchDocFromCache(docRef: DocumentReference) =
    docRef.get(Source.CACHE).await()
