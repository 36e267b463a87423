/*
 * Mutable ChatViewHolderConfig whose defaults are BroadcastMode.Default, the RSVP badge off and no
 * SubsChatColor.
 */
package io.wondrous.sns.chat

import io.wondrous.sns.broadcast.BroadcastMode
import sns.live.subs.data.SubsChatColor

data class SnsChatViewHolderConfig(
    override var broadcastMode: BroadcastMode = BroadcastMode.Default,
    override var isRsvpBadgeEnabled: Boolean = false,
    override var subsChatColor: SubsChatColor? = null
) : ChatViewHolderConfig
