/*
 * Gives Gson the full List<Int> type that erasure would otherwise hide.
 */
package com.oblelix.tv.data.local

import com.google.gson.reflect.TypeToken

class HistoryType : TypeToken<List<Int>>()
