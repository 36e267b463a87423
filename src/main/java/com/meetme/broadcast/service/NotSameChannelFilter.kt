/*
 * Predicate that is true when the current channel differs from the stored one.
 */
package com.meetme.broadcast.service

internal class NotSameChannelFilter(private val channel: String) : (String) -> Boolean {
    override fun invoke(currentChannel: String): Boolean = !currentChannel.equals(channel)
}
