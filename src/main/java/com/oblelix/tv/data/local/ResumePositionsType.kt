/*
 * Captures Map<String, Float> so Gson reads each value as a Float.
 */
package com.oblelix.tv.data.local

import com.google.gson.reflect.TypeToken

class ResumePositionsType : TypeToken<Map<String, Float>>()
