/*
 * Describes a purchasable subscription product read from JSON, and formats its store price once
 * skuDetails has been assigned after parsing. getFormattedPrice chooses between the full price and
 * the per-month price, and getMonthlyFormattedPrice divides the price by extensionInMonths using
 * the currency's own fraction digits.
 */
package com.rensavik.android.models.net.product.subscription

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.product.HornetProduct

import java.math.BigDecimal
import java.text.NumberFormat

class Subscription(
        @SerializedName("product_id")
        val productId: String,
        @SerializedName("product_type")
        val productType: String,
        val active: Boolean,
        @SerializedName("product_internal_id")
        val productInternalId: String,
        val title: String,
        @SerializedName("credit_value")
        val creditValue: Int,
        @SerializedName("extension_in_days")
        val extensionInDays: Int,
        @SerializedName("extension_in_months")
        private val rawExtensionInMonths: Int,
        @SerializedName("discount_percent")
        val discountPercent: Float,
        @SerializedName("has_trial")
        val hasTrial: Boolean,
        val position: Int
) {
    // a value of 0 is treated as one month
    val extensionInMonths
        get() = if (rawExtensionInMonths == 0) 1 else rawExtensionInMonths

    /**
     * Transient keeps this out of Gson serialization; until it is assigned, both price methods
     * return null.
     */
    @Transient
    var skuDetails: HornetProduct.SkuDetails? = null

    fun isSubscription(): Boolean {
        return productType == "auto_renewable_subscription"
    }

    /**
     * Returns the monthly price only when the store type is "subs" and the caller asks for it;
     * otherwise it returns the full price, formatted with the default locale's currency format in
     * the store's currency.
     */
    fun getFormattedPrice(showMonthlyIfSubscription: Boolean): String? {
        if (skuDetails == null) return null
        return if (skuDetails?.type == "subs"
                && showMonthlyIfSubscription) {
            getMonthlyFormattedPrice()
        } else {
            NumberFormat.getCurrencyInstance().apply {
                currency = skuDetails?.currency
            }.format(skuDetails?.priceValue?.toDouble())
        }
    }

    fun getMonthlyFormattedPrice(): String? {
        if (skuDetails == null) return null
        val formatter = NumberFormat.getCurrencyInstance().apply {
            currency = skuDetails?.currency
        }

        return if (extensionInMonths <= 1) {
            formatter.format(skuDetails?.priceValue?.toDouble())
        } else {
            // Example: a price of 59.99 over 12 months with a two-digit currency gives 59.99 / 12
            // = 4.999..., rounded half-even to 5.00.
            skuDetails?.let { details ->
                formatter.format(
                        details.priceValue.divide(extensionInMonths.toBigDecimal(), details.currency.defaultFractionDigits, BigDecimal.ROUND_HALF_EVEN).toDouble()
                )
            }
        }
    }
}
