/*
 * Groups the product type enum and the SkuDetails price model. SkuDetails turns the store's
 * micro-unit amount string into a BigDecimal scaled to its currency. When the currency code is
 * rejected, it falls back to the default locale's currency.
 */
package com.rensavik.android.models.net.product

import android.util.Log
import com.google.gson.annotations.SerializedName
import com.rensavik.android.commons.firebase.Crashlytics
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

interface HornetProduct {

    enum class Type {
        CURRENCY, SUBSCRIPTION, STICKER
    }

    class SkuDetails(@SerializedName("productId") val productId: String,
                     val type: String,
                     val price: String,
                     val title: String,
                     val price_currency_code: String,
                     val price_amount_micros: String) {

        val currency: Currency
            get() {
                var currency: Currency
                try {
                    currency = Currency.getInstance(price_currency_code)
                } catch (e: Throwable) {
                    Crashlytics.log(Log.WARN, "MainApp", "Failed to get currency instance for " + price_currency_code)
                    Crashlytics.logException(e)
                    currency = Currency.getInstance(Locale.getDefault())
                }

                return currency
            }

        /**
         * Example: 4990000 micros in USD (2 fraction digits) divides by one million to 4.99.
         * Half-even rounding only acts past the currency's digits, and a non-numeric string throws
         * NumberFormatException.
         */
        val priceValue: BigDecimal
            get() = BigDecimal(price_amount_micros)
                    .divide(DENOMINATOR, currency.defaultFractionDigits, BigDecimal.ROUND_HALF_EVEN)

        companion object {
            private val DENOMINATOR = BigDecimal(1_000_000)
        }
    }
}
