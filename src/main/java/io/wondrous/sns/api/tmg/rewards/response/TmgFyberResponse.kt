/*
 * Gson fills this reward provider entry from JSON by the keys in each @SerializedName, adding
 * appKey and adUnitId to the shared reward fields.
 */
package io.wondrous.sns.api.tmg.rewards.response

import com.google.gson.annotations.SerializedName

@Deprecated("Legacy reward provider response")
data class TmgFyberResponse(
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
         * Compile-time constant, readable as TmgFyberResponse.TYPE without an instance.
         */
        const val TYPE = "fyber"
    }
}
