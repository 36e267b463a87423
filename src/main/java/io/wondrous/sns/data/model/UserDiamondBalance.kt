/*
 * Pairs a user ID with that user's diamond amount as a value.
 */
package io.wondrous.sns.data.model

data class UserDiamondBalance(
    val userId: String,
    val amount: Int
)
