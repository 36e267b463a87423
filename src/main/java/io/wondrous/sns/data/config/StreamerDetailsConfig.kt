/*
 * Immutable value holding one flag for whether streamer details are enabled in streamer tools.
 */
package io.wondrous.sns.data.config

data class StreamerDetailsConfig(val isEnabledInStreamerTools: Boolean)
