/*
 * Preserves List<String> as a runtime type for use with Gson.
 */
package com.oblelix.tv.data.local

import com.google.gson.reflect.TypeToken

class LockedItemsType : TypeToken<List<String>>()
