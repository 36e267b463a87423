/*
 * Error handler that ignores the throwable and returns a JoinChannelEvent for the stored channel
 * and uid.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.JoinChannelEvent

internal class JoinEventOnTimeout(
    private val currentChannel: String,
    private val uid: Int
) : (Throwable) -> Any {
    override fun invoke(error: Throwable): Any {
        return JoinChannelEvent(currentChannel, uid, 0, true)
    }
}
