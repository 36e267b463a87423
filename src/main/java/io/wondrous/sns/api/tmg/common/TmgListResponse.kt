/*
 * Gson-mapped page of items, with an optional next-page cursor and a limit that default to null.
 */
package io.wondrous.sns.api.tmg.common

import com.google.gson.annotations.SerializedName

open class TmgListResponse<T> constructor(
        @SerializedName("items")
        val items: List<T>,

        @SerializedName("nextCursor")
        val nextCursor: String? = null,

        @SerializedName("limit")
        val limit: Int? = null
)
