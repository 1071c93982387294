/*
 * Captures List<SportMatchItem> at runtime so Gson deserializes the elements as match items.
 */
package com.oblelix.tv.data.local

import com.google.gson.reflect.TypeToken
import com.oblelix.tv.data.remote.SportMatchItem

class CachedTodayMatchesType : TypeToken<List<SportMatchItem>>()
