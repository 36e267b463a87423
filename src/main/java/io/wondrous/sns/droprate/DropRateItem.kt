/*
 * One drop rate entry: optional name, percent chance, and an amount defaulting to 1.
 */
package io.wondrous.sns.droprate

data class DropRateItem(
    val name: String?,
    val percent: Float,
    val amount: Int = 1
)
