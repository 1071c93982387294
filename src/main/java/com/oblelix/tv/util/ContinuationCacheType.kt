package com.oblelix.tv.util

import com.google.gson.reflect.TypeToken
import com.oblelix.tv.data.models.ContinueWatchingItem

/**
 * Type token for Gson parsing of the continue-watching cache.
 */
class ContinuationCacheType : TypeToken<List<ContinueWatchingItem>>()
