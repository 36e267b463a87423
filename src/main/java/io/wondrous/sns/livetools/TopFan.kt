package io.wondrous.sns.livetools

/**
 * One of the streamer's top fans in the live tools menu: the fan's photo and whether the fan is
 * broadcasting now.
 */
data class TopFan(
    val photoUrl: String,
    val isBroadcasting: Boolean
)
