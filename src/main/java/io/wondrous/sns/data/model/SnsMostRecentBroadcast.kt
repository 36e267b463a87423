/*
 * Latest broadcast id, update time, and whether it is active or battling.
 */
package io.wondrous.sns.data.model

data class SnsMostRecentBroadcast(
    val id: String,
    val updatedAt: Long,
    val isActive: Boolean,
    val isBattling: Boolean = false
)
