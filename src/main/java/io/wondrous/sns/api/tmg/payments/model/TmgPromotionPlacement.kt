package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

/**
 * How an offer shows in one place (an item of the recharge menu, a modal): its texts and image
 * paths, relative to the assets base URL.
 */
data class TmgPromotionPlacement(
    @SerializedName("title") val title: String? = null,
    @SerializedName("button") val button: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("image") val imagePath: String? = null,
    @SerializedName("inStreamIcon") val inStreamIconImage: String? = null,
    @SerializedName("offerBaseAmount") val offerBaseAmount: Double? = null
)
