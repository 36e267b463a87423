package io.wondrous.sns.data.model

/**
 * Why a streamer takes a viewer out of their broadcast.
 */
enum class RemoveFromStreamReason {
    REMOVE,
    BLOCK
}
