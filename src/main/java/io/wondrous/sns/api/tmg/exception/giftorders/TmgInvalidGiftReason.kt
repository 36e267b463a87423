/*
 * Reasons the converter checks: not-found under 404 and inactive under 400.
 */
package io.wondrous.sns.api.tmg.exception.giftorders

import com.google.gson.annotations.SerializedName

enum class TmgInvalidGiftReason {
    @SerializedName("product-not-found") PRODUCT_NOT_FOUND,
    @SerializedName("product-inactive") PRODUCT_INACTIVE
}
