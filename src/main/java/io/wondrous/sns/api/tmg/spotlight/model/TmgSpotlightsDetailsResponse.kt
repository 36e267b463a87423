/*
 * Body returned by TmgSpotlightsApi.getStreamerDetails, holding rank and point counts together
 * with one page of items.
 */
package io.wondrous.sns.api.tmg.spotlight.model

import com.google.gson.annotations.SerializedName

data class TmgSpotlightsDetailsResponse(
        @SerializedName("rank") val rank: Int,
        @SerializedName("pointsTilNextRank") val pointsTilNextRank: Int,
        @SerializedName("pointsTilFirstRank") val pointsTilFirstRank: Int,
        @SerializedName("score") val score: Int,
        @SerializedName("nextCursor") val nextCursor: String?,
        @SerializedName("items") val items: List<TmgSpotlightDetails>
)
