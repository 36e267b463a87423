/*
 * Shows a running total on a TextView, using the view's tag to hold the last amount shown so the
 * displayed number never goes down.
 */
package io.wondrous.sns.broadcast.view

import android.view.View
import android.widget.TextView
import io.wondrous.sns.util.numberToSuffix
import java.math.RoundingMode
import java.text.NumberFormat

private val numberFormatter by lazy { NumberFormat.getNumberInstance().also { it.roundingMode = RoundingMode.DOWN } }

internal fun TextView.increaseTotal(
    amount: Number,
    maxValue: Long,
    maxLength: Int,
) {
    // The view is hidden when it is disabled or the amount is negative, but the text is still
    // updated below.
    val isEnabled = isEnabled && amount.toLong() >= 0
    visibility = if (isEnabled) View.VISIBLE else View.GONE
    // A missing or non-numeric tag counts as zero, so the first non-negative amount is always
    // shown.
    val currentTotal = (tag as? Number)?.toLong() ?: 0L
    val newTotal = amount.toLong()
    // A smaller amount is ignored, for example 8 after 10, which keeps the shown total from
    // dropping.
    if (newTotal >= currentTotal) {
        // With maxValue 10000, an amount of 12345 goes to numberToSuffix, while 9999 is formatted
        // with grouping and rounded down.
        val text = if (newTotal >= maxValue) {
            numberToSuffix(context, maxLength, newTotal)
        } else {
            numberFormatter.format(newTotal)
        }
        setText(text)
        if (text.isNullOrEmpty()) {
            visibility = View.GONE
        }
        tag = amount
    }
    visibility
}
