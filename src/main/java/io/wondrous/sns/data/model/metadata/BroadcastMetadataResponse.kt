/*
 * Carries a broadcast's optional user level and its feature list, both empty by default.
 */
package io.wondrous.sns.data.model.metadata

import io.wondrous.sns.data.model.levels.UserLevelProfile

data class BroadcastMetadataResponse(
    val userLevel: UserLevelProfile? = null,
    val features: List<SnsBroadcastFeature> = emptyList()
)
