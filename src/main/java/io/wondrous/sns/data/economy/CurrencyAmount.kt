package io.wondrous.sns.data.economy

/**
 * Pairs a currency code with a fractional Float amount.
 */
data class CurrencyAmount(val currencyCode: String, val amount: Float)
