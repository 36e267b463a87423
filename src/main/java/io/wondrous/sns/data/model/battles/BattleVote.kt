/*
 * Holds one battle vote: a product id and its integer value.
 */
package io.wondrous.sns.data.model.battles

data class BattleVote(
    val productId: String,
    val value: Int
)
