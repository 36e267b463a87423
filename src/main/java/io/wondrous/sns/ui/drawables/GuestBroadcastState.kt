package io.wondrous.sns.ui.drawables

/**
 * State of the guest-broadcast button. The ordinal is the level of the button's level-list
 * drawable; the streamer menu shows its badge at level 1 (new requests).
 */
enum class GuestBroadcastState {
    BROADCASTER_NONE,
    BROADCASTER_NEW_REQUESTS,
    VIEWER_INACTIVE,
    VIEWER_PENDING,
    VIEWER_ACTIVE,
    ALREADY_STREAMING
}
