/*
 * Captures the generic type Map<String, Any?> at runtime so Gson can rebuild maps.
 */
package com.oblelix.tv.data.local

import com.google.gson.reflect.TypeToken

class AncillaryAccountValuesType : TypeToken<Map<String, Any?>>()
