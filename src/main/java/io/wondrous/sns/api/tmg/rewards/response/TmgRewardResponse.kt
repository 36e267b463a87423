/*
 * Shared reward provider fields; being sealed, implementers must live in this module and package.
 */
package io.wondrous.sns.api.tmg.rewards.response

@Deprecated("Legacy reward provider response")
sealed interface TmgRewardResponse {
    val provider: String
    val priority: Int
    val offerText: String
    val category: String
    val enabled: Boolean
}
