/*
 * Holds a category id and name, which Gson maps from category_id and category_name, with
 * empty-string defaults.
 */
package com.oblelix.tv.data.models

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("category_id") val categoryId: String = "",
    @SerializedName("category_name") val categoryName: String = ""
)
