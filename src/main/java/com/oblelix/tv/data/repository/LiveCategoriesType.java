/*
 * Lets Gson rebuild a JSON array as a list of Category objects.
 */
package com.oblelix.tv.data.repository;

import com.google.gson.reflect.TypeToken;
import com.oblelix.tv.data.models.Category;

import java.util.List;

public final class LiveCategoriesType extends TypeToken<List<? extends Category>> {
}
