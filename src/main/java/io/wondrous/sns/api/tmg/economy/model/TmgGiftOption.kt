package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

/**
 * One of a gift's options (GiftDetails.giftOptions), drawn by weight, with its animations.
 */
data class TmgGiftOption(
    @SerializedName("name")
    val name: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("weight")
    val weight: Int,
    @SerializedName("exchangePrice")
    val exchangePrice: Int,
    @SerializedName("animations")
    val animations: List<TmgProductAnimation> = emptyList(),
)
