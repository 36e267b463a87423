/*
 * Gson-mapped battle tag list, empty when built without arguments in Kotlin.
 */
package io.wondrous.sns.api.tmg.battles.response

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.battles.model.TmgTag

data class TagsResponse(
    @SerializedName("tags")
    val tags: List<TmgTag> = emptyList()
)
