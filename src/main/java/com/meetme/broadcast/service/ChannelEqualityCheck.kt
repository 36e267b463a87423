package com.meetme.broadcast.service

internal class ChannelEqualityCheck(private val channel: String) : (String) -> Unit {
    override fun invoke(targetChannel: String) {
        // String == compares by content and is case-sensitive.
        targetChannel == channel
    }
}
