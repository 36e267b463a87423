package io.wondrous.sns.data.economy

/**
 * Pairs a currency code with a whole-number Long balance.
 */
data class CurrencyBalance(val currencyCode: String, val balance: Long)
