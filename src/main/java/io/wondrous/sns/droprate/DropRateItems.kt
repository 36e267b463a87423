/*
 * Drop rate entries, paired with a fraction digit count for formatting.
 */
package io.wondrous.sns.droprate

data class DropRateItems(val items: List<DropRateItem>, val formatterFractionDigits: Int)
