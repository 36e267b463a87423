/*
 * Gson-mapped description of a consumable product, covering its images, text, amount, duration,
 * multiplier and promotion, plus optional customization and an animation path.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

/**
 * JSON keys differ from property names, so "image" fills productImageUrl and "animationPath" fills
 * lottieAnimationPath.
 */
data class ConsumablesDetails(
    @SerializedName("image")
    val productImageUrl: String?,
    @SerializedName("thumbnail")
    val thumbnailImageUrl: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("amount")
    val amount: Int?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("multiplier")
    val multiplier: Float?,
    @SerializedName("promotion")
    val promotion: ProductPromotion?,
    @SerializedName("multiUse")
    val isMultiUse: Boolean = false,
    @SerializedName("customizable")
    val customizable: TmgCustomizable? = null,
    @SerializedName("animationPath")
    val lottieAnimationPath: String? = null
)
