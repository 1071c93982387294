/*
 * Gson type token that keeps the Map<String, Any> generic type at runtime.
 */
package com.oblelix.tv.service

import com.google.gson.reflect.TypeToken

class AncillaryValuesRawType : TypeToken<Map<String, Any>>()
