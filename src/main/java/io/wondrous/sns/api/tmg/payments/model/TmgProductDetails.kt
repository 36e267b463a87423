/*
 * Holds optional display and promotion data for a product, read from JSON through Gson. Nested
 * TmgProductPromotion and TmgProductDetailsSubs objects carry the promotion and subscription
 * parts.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key storeSku maps to storeSkuText, and bannerImageURL maps to bannerImageUrl, so these
 * properties can be renamed while keeping the wire keys. The defaults for defaultSelected,
 * bannerImageUrl and bannerLinkToInfo apply when Kotlin code builds the object and omits those
 * arguments.
 */
data class TmgProductDetails(
        @SerializedName("upsellText")
        val upsellText: String?,
        @SerializedName("upsellColor")
        val upsellColor: String?,
        @SerializedName("discountText")
        val discountText: String?,
        @SerializedName("defaultSelected")
        val defaultSelected: Boolean = false,
        @SerializedName("storeSku")
        val storeSkuText: String?,
        @SerializedName("image")
        val image: String?,
        @SerializedName("promotion")
        val promotion: TmgProductPromotion?,
        @SerializedName("subscriptions")
        val subscriptions: TmgProductDetailsSubs?,
        @SerializedName("placements")
        val placements: List<String>?,
        @SerializedName("valueAddText")
        val valueAddText: String?,
        @SerializedName("strikethroughAmount")
        val strikethroughAmount: Float?,
        @SerializedName("hasIdleAnimation")
        val hasIdleAnimation: Boolean?,
        @SerializedName("bannerImageURL")
        val bannerImageUrl: String? = null,
        @SerializedName("bannerLinkToInfo")
        val bannerLinkToInfo: String? = null
)
