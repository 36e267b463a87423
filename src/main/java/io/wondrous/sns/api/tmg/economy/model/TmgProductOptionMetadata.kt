/*
 * Gson-mapped product option: a required name, plus an optional thumbnail pattern and animation
 * list that may be null.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class TmgProductOptionMetadata(
        @SerializedName("name")
        val name: String,
        @SerializedName("thumbnail")
        val thumbnailUrlPattern: String?,
        @SerializedName("animations")
        val animations: List<TmgProductAnimation>?,
)
