/*
 * Keeps separate block settings for streamers and for bouncers.
 */
package io.wondrous.sns.data.config

data class BlockConfig(
    val streamer: BlockConfigData,
    val bouncer: BlockConfigData
)
