// Adapter: com.google.firebase.firestore.a is DocumentReference under its R8 name (the Firestore stand-in's).
// Its lettered members are in unnamed/gl1.kt.
package com.google.firebase.firestore

typealias a = DocumentReference
