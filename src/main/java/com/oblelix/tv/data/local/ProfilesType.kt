/*
 * Captures List<Profile> so Gson builds Profile objects instead of plain maps.
 */
package com.oblelix.tv.data.local

import com.google.gson.reflect.TypeToken
import com.oblelix.tv.data.models.Profile

class ProfilesType : TypeToken<List<Profile>>()
