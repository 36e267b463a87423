/*
 * Returns true for any ChannelRequest except NoChannel, which by the != comparison is the only
 * inactive request.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.event.ChannelRequest
import com.meetme.broadcast.event.NoChannel
import kotlin.jvm.internal.Lambda

internal object StreamingViewModelIsActive1 : Lambda<Boolean>(1), (ChannelRequest) -> Boolean {
    override fun invoke(channelRequest: ChannelRequest): Boolean {
        return channelRequest != NoChannel
    }
}
