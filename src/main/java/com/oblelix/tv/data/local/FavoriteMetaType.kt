/*
 * Subclassing TypeToken keeps Map<String, String> visible to Gson despite type erasure.
 */
package com.oblelix.tv.data.local

import com.google.gson.reflect.TypeToken

class FavoriteMetaType : TypeToken<Map<String, String>>()
