package io.wondrous.sns.chat

/**
 * The subject of a chat event (e.g. the participant that was banned).
 */
data class SnsEventDetails<out T>(val details: T)
