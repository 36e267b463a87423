package com.rensavik.commons.feature.purchases

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

import kotlin.jvm.Transient

abstract class HornetProduct {

    enum class Type {
        CURRENCY,
        ENTITLEMENT,
        SUBSCRIPTION,
        STICKER,
    }


    /**
     * The unique identifier for this product as defined in app stores. The same id
     * may be reused in multiple store platforms. Commonly used to link other data to
     * a product, in which case the [productId] is not sufficient to uniquely identify
     * a product.
     */
    abstract val productId: String

    /**
     * A unique identifier for this product, across all apps and data stores.
     */
    abstract val productInternalId: String

    /**
     * Details about this product as returned from the billing library.
     */
    @Transient
    var skuDetails: SkuDetails? = null

    /**
     * A subset of the fields available in the billing library's SkuDetails.
     */
    data class SkuDetails(
        @SerializedName("productId") val productId: String,
        val type: String,
        val price: String,
        val title: String,
        val description: String,
        val price_currency_code: String,
        val price_amount_micros: String,
    ) {

        /**
         * An unknown or malformed currency code falls back to the default locale's currency
         * instead of throwing.
         */
        val currency: Currency
            get() {
                return try {
                    Currency.getInstance(price_currency_code)
                } catch (thr: Throwable) {
                    Currency.getInstance(Locale.getDefault())
                }
            }

        /**
         * Micros are divided by 1,000,000 and rounded half-even to the currency's fraction digits.
         * For example, "1990000" in USD gives 1.99, and "12345678" in JPY gives 12. A non-numeric
         * micros string throws NumberFormatException.
         */
        val priceValue: BigDecimal
            get() {
                return BigDecimal(price_amount_micros).divide(
                    DENOMINATOR,
                    currency.defaultFractionDigits,
                    BigDecimal.ROUND_HALF_EVEN
                )
            }

        /**
         * String output shows only the product id.
         */
        override fun toString(): String {
            return productId
        }

        companion object {
            private val DENOMINATOR = BigDecimal("1000000")

            /**
             * Copies the billing fields, storing micros as their decimal string.
             */
            fun build(details: com.android.billingclient.api.SkuDetails): SkuDetails {
                return SkuDetails(
                    details.sku,
                    details.type,
                    details.price,
                    details.title,
                    details.description,
                    details.priceCurrencyCode,
                    details.priceAmountMicros.toString()
                )
            }
        }
    }
}
