/*
 * Holds one user's vote count, keyed by the user id string.
 */
package io.wondrous.sns.data.model.battles

data class VoteTotal(
        val userId: String,
        val votes: Int
)
