/*
 * Keeps the List-of-Category element type at runtime for Gson parsing.
 */
package com.oblelix.tv.data.repository;

import com.google.gson.reflect.TypeToken;
import com.oblelix.tv.data.models.Category;

import java.util.List;

public final class VodCategoriesType extends TypeToken<List<? extends Category>> {
}
