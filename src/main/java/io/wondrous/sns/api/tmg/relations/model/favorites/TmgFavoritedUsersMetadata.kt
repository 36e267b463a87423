/*
 * Paging metadata for favorites lists: it holds both a cursor and a nullable nextCursor, plus
 * count and limit, which are declared with a default of 0.
 */
package io.wondrous.sns.api.tmg.relations.model.favorites

import com.google.gson.annotations.SerializedName

data class TmgFavoritedUsersMetadata(
    @SerializedName("nextCursor") val nextCursor: String?,
    @SerializedName("cursor") val cursor: String,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("limit") val limit: Int = 0
)
