/*
 * Describes a purchasable currency product from JSON and formats its store price. The JSON fields
 * fill the constructor, and the class implements HornetProduct. skuDetails is set afterwards and
 * is left out of serialization. getFormattedPrice reads only skuDetails, so skuDetails must be set
 * first; otherwise the result is zero in the default locale's currency.
 */
package com.rensavik.android.models.net.product.currency

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.product.HornetProduct

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class Honey(@SerializedName("title") val title: String,
            @SerializedName("product_id") val productId: String,
            @SerializedName("product_type") val productType: String,
            @SerializedName("active") val isActive: Boolean,
            @SerializedName("has_trial") val hasTrial: Boolean,
            @SerializedName("product_class") val productClass: String,
            @SerializedName("product_internal_id") val productInternalId: String,
            @SerializedName("position") val position: String,
            @SerializedName("extension_in_days") val extensionInDays: Int,
            @SerializedName("extension_in_months") val extensionInMonths: Int,
            @SerializedName("discount_percent")val discountPercent: Float?,
            @SerializedName("currency") val currency: Currency?,
            @SerializedName("reference") val reference: String,
            @SerializedName("credit_value") val creditValue: Int,
            @SerializedName("purchased") val purchased: Boolean,
            @SerializedName("meta") val metadata: CurrencyMetadata) : HornetProduct {

    @Transient var skuDetails: HornetProduct.SkuDetails? = null

    /**
     * The currency amount the product grants, taken from its meta object.
     */
    val honeyValue get() = metadata.value
    fun getFormattedPrice(): String? {
        val format = NumberFormat.getCurrencyInstance()
        // Uses the store's currency when it is known; otherwise uses the default locale's
        // currency, for example euros for a German locale.
        format?.currency = skuDetails?.currency ?: Currency.getInstance(Locale.getDefault() ?: Locale.US)
        // A missing price formats as 0.
        return format?.format(skuDetails?.priceValue?.toDouble() ?: 0)
    }
}
