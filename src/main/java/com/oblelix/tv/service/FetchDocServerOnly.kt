package com.oblelix.tv.service

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Source
import kotlinx.coroutines.tasks.await

/**
 * Source.SERVER makes the read fail instead of falling back to the local cache when offline.
 */
suspend fun fetchDocServerOnly(docRef: DocumentReference): DocumentSnapshot =
    docRef.get(Source.SERVER).await()
