/*
 * Gson fills this reward provider entry from JSON by its @SerializedName keys; unlike the fyber
 * and ironsource entries it has no appKey, and instead carries view limits: blockedReason,
 * availableViews, secondsToNextCheck and amount, plus adUnitId.
 */
package io.wondrous.sns.api.tmg.rewards.response

import com.google.gson.annotations.SerializedName

@Deprecated("Legacy reward provider response")
data class TmgMopubResponse(
    @SerializedName("provider")
    override val provider: String,
    @SerializedName("priority")
    override val priority: Int,
    @SerializedName("offerText")
    override val offerText: String,
    @SerializedName("category")
    override val category: String,
    @SerializedName("blockedReason")
    val blockedReason: String,
    @SerializedName("availableViews")
    val availableViews: Int,
    @SerializedName("secondsToNextCheck")
    val secondsToNextCheck: Int,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("enabled")
    override val enabled: Boolean,
    @SerializedName("adUnitId")
    val adUnitId: String
) : TmgRewardResponse {
    companion object {
        /**
         * Constant tag for this provider, read as TmgMopubResponse.TYPE.
         */
        const val TYPE = "mopub"
    }
}
