/*
 * Returns each channel's waitForVideoDecoding(1) Single, creating it once and caching it.
 */
package com.meetme.broadcast.service

val StreamingViewModel.broadcasterVideoDecodingSource get() = { channel: String ->
    channelFramesAvailable.getOrPut(channel) {
        waitForVideoDecoding(1)
    }
}
