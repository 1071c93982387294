package com.oblelix.tv.data.local

/** A single record mutation: a field of the record with the given id and its new value. */
data class SyncMutation(val field: String, val id: String, val value: Double?)
