package com.meetme.broadcast.service

import com.meetme.broadcast.event.ChannelRequest
import com.meetme.broadcast.event.VideoStateChangedEvent

import io.reactivex.Single

val StreamingViewModel.preemptWaitForStreamerDecoding: (String) -> (ChannelRequest) -> Single<VideoStateChangedEvent> get() = { channel ->
    { channelRequest ->
        // Set up the broadcaster's remote view, then wait for its video to decode
        val mStreamer = service.mStreamer
        mStreamer.createRemoteSurfaceView(1, channel)

        // The request is ignored; the wait is always on uid 1, whatever channel was requested.
        waitForVideoDecoding(1)
    }
}
