/*
 * One battle participant; streamClientId may be null, and votes default to zero.
 */
package io.wondrous.sns.data.model.battles

data class Battler(
        val broadcastId: String,
        val userId: String,
        val streamClientId: Int?,
        val votes: Int = 0
)
