/*
 * Captures Map<String, Int> so Gson reads each value as an Int.
 */
package com.oblelix.tv.data.local

import com.google.gson.reflect.TypeToken

class SeriesProgressType : TypeToken<Map<String, Int>>()
