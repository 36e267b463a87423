/*
 * Gson-mapped paging metadata: a current cursor, an optional next cursor and a more-results flag.
 */
package io.wondrous.sns.api.tmg.battles.model

import com.google.gson.annotations.SerializedName

data class TmgBattlesSearchMetadata(
    @SerializedName("cursor") val cursor: String = "0",
    @SerializedName("nextCursor") val nextCursor: String? = null,
    @SerializedName("more") val hasMore: Boolean = false
)
