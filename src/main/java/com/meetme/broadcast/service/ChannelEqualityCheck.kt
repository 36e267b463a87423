/*
 * Predicate that is true only when the given channel equals the stored channel.
 */
package com.meetme.broadcast.service

internal class ChannelEqualityCheck(private val channel: String) : (String) -> Boolean {
    override fun invoke(targetChannel: String): Boolean {
        return targetChannel == channel
    }
}
