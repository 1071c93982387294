/*
 * Captures Map<String, Long> so Gson reads the values as Long rather than Double.
 */
package com.oblelix.tv.data.local

import com.google.gson.reflect.TypeToken

class LastWatchedTimestampsType : TypeToken<Map<String, Long>>()
