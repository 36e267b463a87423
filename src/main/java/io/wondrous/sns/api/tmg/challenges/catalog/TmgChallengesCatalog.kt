/*
 * Gson-mapped page of challenges, holding this page's items, a total count, and a cursor that may
 * be null.
 */
package io.wondrous.sns.api.tmg.challenges.catalog

import com.google.gson.annotations.SerializedName

data class TmgChallengesCatalog(
    @SerializedName("total")
    val total: Int,
    @SerializedName("items")
    val items: List<TmgChallenge>,
    @SerializedName("nextCursor")
    val nextCursor: String?
)
