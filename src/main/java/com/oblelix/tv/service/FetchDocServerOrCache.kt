/*
 * Reads a Firestore document with the default source, which tries the server and falls back to the
 * cache when offline.
 */
package com.oblelix.tv.service

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Source
import kotlinx.coroutines.tasks.await

internal suspend fun fetchDocServerOrCache(docRef: DocumentReference) =
    docRef.get(Source.DEFAULT).await()
