/*
 * A Gson-mapped live-search tag holding only a title, declared non-null.
 */
package io.wondrous.sns.api.tmg.search.model

import com.google.gson.annotations.SerializedName

data class TmgLiveSearchTag(
    @SerializedName("title")
    val title: String
)
