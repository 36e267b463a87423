/*
 * Gson builds this reward provider entry from JSON using each @SerializedName key; its fields
 * match the fyber entry, including appKey and adUnitId.
 */
package io.wondrous.sns.api.tmg.rewards.response

import com.google.gson.annotations.SerializedName

@Deprecated("Legacy reward provider response")
data class TmgIronsourceResponse(
    @SerializedName("provider")
    override val provider: String,
    @SerializedName("appKey")
    val appKey: String,
    @SerializedName("priority")
    override val priority: Int,
    @SerializedName("offerText")
    override val offerText: String,
    @SerializedName("category")
    override val category: String,
    @SerializedName("enabled")
    override val enabled: Boolean,
    @SerializedName("adUnitId")
    val adUnitId: String
) : TmgRewardResponse {
    companion object {
        /**
         * Provider tag as a compile-time constant, reachable as TmgIronsourceResponse.TYPE.
         */
        const val TYPE = "ironsource"
    }
}
