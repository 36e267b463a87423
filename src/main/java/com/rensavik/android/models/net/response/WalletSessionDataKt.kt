/*
 * Top-level helpers, compiled into the class WalletSessionDataKt, that scale raw amounts down by
 * 10^18 and format them with fixed separators.
 */
@file:JvmName("WalletSessionDataKt")

package com.rensavik.android.models.net.response

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

import kotlin.math.pow

val AMOUNT_PREFIX = "LGBT"

fun convertValueToTokens(value: Float): Double {
    return value.toDouble() / 10.0.pow(18)
}

fun getFormattedAmount(tokens: Double, prefix: Boolean = false) : String {
    // With prefix, positives gain a '+' and negatives take '-' with the positive pattern's digits,
    // so 1234.5 gives "+1,234.50" and -3.5 gives "-3.50".
    return if (prefix) {
        DecimalFormat("+#,###,##0.00;-#", DecimalFormatSymbols().apply {
            groupingSeparator = ','
            decimalSeparator = '.'
        }).format(tokens)
    } else {
        DecimalFormat("#,###,##0.00", DecimalFormatSymbols().apply {
            groupingSeparator = ','
            decimalSeparator = '.'
        }).format(tokens)
    }
}
