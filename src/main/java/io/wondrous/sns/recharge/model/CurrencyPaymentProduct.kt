/*
 * Pairs a payment product with the string resource naming its currency.
 */
package io.wondrous.sns.recharge.model

import androidx.annotation.StringRes
import io.wondrous.sns.data.model.PaymentProduct

data class CurrencyPaymentProduct(@StringRes val currencyName: Int, val product: PaymentProduct)
