/*
 * Maps a uid to a JoinChannelEvent on the stored channel, passing 0 and true.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.JoinChannelEvent

internal class JoinEventForCurrentChannel(private val currentChannel: String) : (Int) -> Any {
    override fun invoke(uid: Int) = JoinChannelEvent(currentChannel, uid, 0, true)
}
