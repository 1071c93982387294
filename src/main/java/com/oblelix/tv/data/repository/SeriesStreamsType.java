/*
 * Lets Gson rebuild a JSON array as a list of SeriesItem objects.
 */
package com.oblelix.tv.data.repository;

import com.google.gson.reflect.TypeToken;
import com.oblelix.tv.data.models.SeriesItem;

import java.util.List;

public final class SeriesStreamsType extends TypeToken<List<? extends SeriesItem>> {
}
