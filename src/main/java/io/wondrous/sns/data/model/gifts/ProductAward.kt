/*
 * Reward of an integer amount in a currency identified by a string.
 */
package io.wondrous.sns.data.model.gifts

data class ProductAward(
    val amount: Int,
    val currency: String
)
