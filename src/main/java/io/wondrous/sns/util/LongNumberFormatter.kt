/*
 * Turns a count into a short label: values of 1,000 or more are divided by the largest power of a
 * thousand they reach, formatted in the default locale and followed by a suffix string resource.
 * toSuffix shows at most one decimal place.
 */
package io.wondrous.sns.util

import android.content.Context

import java.math.RoundingMode
import java.text.NumberFormat

import sns.common.ui.R

fun Long.toSuffix(context: Context) = numberToSuffix(context,1, this)

fun numberToSuffix(context: Context, decimalPlaces: Int, number: Long): String {
    val nf = NumberFormat.getInstance()
    nf.maximumFractionDigits  = decimalPlaces
    // Truncating instead of rounding shows 1_999 as 1.9 plus the thousand suffix, so a label never
    // reads 2.0 before the count reaches 2_000.
    nf.roundingMode = RoundingMode.DOWN

    return when {
        // Negative values also land here and print without a suffix.
        number < 1_000L -> number.toString()

        number < 1_000_000L -> {
            nf.format(number / 1_000.0) +
                context.resources.getString(R.string.sns_thousand_short_uppercase)
        }

        number < 1_000_000_000L -> {
            nf.format(number / 1_000_000.0) +
                context.resources.getString(R.string.sns_million_short_uppercase)
        }

        number < 1_000_000_000_000L -> {
            nf.format(number / 1_000_000_000.0) +
                context.resources.getString(R.string.sns_billion_short_uppercase)
        }

        number < 1_000_000_000_000_000L -> {
            nf.format(number / 1_000_000_000_000.0) +
                context.resources.getString(R.string.sns_trillion_short_uppercase)
        }

        else -> {
            nf.format(number / 1_000_000_000_000_000.0) +
                context.resources.getString(R.string.sns_quadrillion_short_uppercase)
        }
    }
}
