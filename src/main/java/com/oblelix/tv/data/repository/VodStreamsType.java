/*
 * Lets Gson rebuild a JSON array as VodItem objects.
 */
package com.oblelix.tv.data.repository;

import com.google.gson.reflect.TypeToken;
import com.oblelix.tv.data.models.VodItem;

import java.util.List;

public final class VodStreamsType extends TypeToken<List<? extends VodItem>> {
}
