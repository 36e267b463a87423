/*
 * Describes a user's broadcasting state: viewer count, id, talents and most recent broadcast.
 */
package io.wondrous.sns.data.model

data class SnsUserBroadcastDetails @JvmOverloads constructor(
    val viewers: Int = 0,
    val id: String,
    val talents: List<String> = emptyList(),
    val talentDetails: List<SnsBadge> = emptyList(),
    val mostRecentBroadcast: SnsMostRecentBroadcast?
)
