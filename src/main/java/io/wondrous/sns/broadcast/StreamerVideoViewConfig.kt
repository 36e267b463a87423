/*
 * Holds streamer video view settings, with its single flag defaulting to false.
 */
package io.wondrous.sns.broadcast

data class StreamerVideoViewConfig(
    val isFaceUnityEnabled: Boolean = false
)
