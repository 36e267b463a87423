/*
 * Read-only chat rendering settings: an RSVP badge flag, broadcast mode and a nullable subscriber
 * chat color.
 */
package io.wondrous.sns.chat

import io.wondrous.sns.broadcast.BroadcastMode

import sns.live.subs.data.SubsChatColor

interface ChatViewHolderConfig {

    val isRsvpBadgeEnabled: Boolean

    val broadcastMode: BroadcastMode
    val subsChatColor: SubsChatColor?
}
