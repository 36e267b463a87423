/*
 * Gson model that holds only an integer spotlight rank.
 */
package io.wondrous.sns.api.tmg.spotlight.model

import com.google.gson.annotations.SerializedName

data class TmgSpotlight(
        @SerializedName("rank") val rank: Int
)
