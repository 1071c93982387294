/*
 * Lets Gson rebuild a JSON array as a list of Channel objects.
 */
package com.oblelix.tv.data.repository;

import com.google.gson.reflect.TypeToken;
import com.oblelix.tv.data.models.Channel;

import java.util.List;

public final class LiveStreamsType extends TypeToken<List<? extends Channel>> {
}
