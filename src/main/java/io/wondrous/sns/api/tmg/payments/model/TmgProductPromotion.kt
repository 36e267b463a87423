/*
 * Describes a product promotion as Gson reads it. Every field is nullable with a null default, so
 * a promotion can arrive with any part missing. Placements groups the display data for each place
 * the offer can show, and each place is typed by what it shows there.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

/**
 * A time-limited offer attached to a product, with the places where it shows and its timings.
 */
data class TmgProductPromotion(
    @SerializedName("type") val type: String? = null,
    @SerializedName("streamViewingWarmUpMs") val streamViewingWarmUpMs: Long? = null,
    @SerializedName("cooldownMs") val cooldownMs: Long? = null,
    @SerializedName("placements") val placements: Placements? = null
) {
    /**
     * A null placement means its key was absent. The recharge menu entry is a class with no
     * fields, so only whether it is present carries meaning.
     */
    data class Placements(
        @SerializedName("inStreamTooltip") val inStreamTooltip: TmgTooltipInfo? = null,
        @SerializedName("giftMenuTooltip") val giftMenuTooltip: TmgTooltipInfo? = null,
        @SerializedName("singleItemRechargeMenu") val singleItemRechargeMenu: TmgPromotionPlacement? = null,
        @SerializedName("modal") val modal: TmgPromotionPlacement? = null,
        @SerializedName("rechargeMenu") val rechargeMenu: TmgRechargeMenuPromotion? = null
    )
}
