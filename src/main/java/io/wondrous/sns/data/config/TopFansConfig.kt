package io.wondrous.sns.data.config

/**
 * Two flags for showing top fans in streams and on streamer profiles.
 */
data class TopFansConfig(
    val isTopFansInStreamEnabled: Boolean,
    val isTopFanSectionInStreamerProfileEnabled: Boolean
)
