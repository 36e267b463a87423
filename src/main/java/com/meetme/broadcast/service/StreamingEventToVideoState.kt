/*
 * Normalizes several streaming event kinds into one VideoStateChangedEvent so callers can treat
 * them alike. Streamer stats, guest stats and first-decoded-frame events each become a synthetic
 * DECODING event with reason INTERNAL, keeping their uid. Existing state events pass through
 * unchanged. Any other StreamingEvent type throws IllegalStateException. Each branch logs at
 * verbose level only when isDebugging is set.
 */
package com.meetme.broadcast.service

import android.util.Log

import com.meetme.broadcast.event.GuestStreamerStatsEvent
import com.meetme.broadcast.event.StreamerStatsEvent
import com.meetme.broadcast.event.StreamingEvent
import com.meetme.broadcast.event.VideoDecodedEvent
import com.meetme.broadcast.event.VideoStateChangedEvent

val StreamingViewModel.streamingEventToVideoState: StreamingEvent.() -> VideoStateChangedEvent get() = {
    when (this) {
        is StreamerStatsEvent -> {
            // Example: stats data with uid 7 and delay 120 becomes VideoStateChangedEvent(7,
            // DECODING, INTERNAL, 120); the also block only logs and returns that event.
            data.let {
                VideoStateChangedEvent(
                    it.uid,
                    VideoStateChangedEvent.State.DECODING,
                    VideoStateChangedEvent.Reason.INTERNAL,
                    it.delay
                )
            }.also {
                if (isDebugging) {
                    Log.v("StreamingViewModel", "Received remote video stats (streamer) first: $it")
                }
            }
        }
        is GuestStreamerStatsEvent -> {
            data.let {
                VideoStateChangedEvent(
                    it.uid,
                    VideoStateChangedEvent.State.DECODING,
                    VideoStateChangedEvent.Reason.INTERNAL,
                    it.delay
                )
            }.also {
                if (isDebugging) {
                    Log.v("StreamingViewModel", "Received remote video stats (other) first: $it")
                }
            }
        }
        is VideoStateChangedEvent -> {
            if (isDebugging) {
                Log.v("StreamingViewModel", "Received video state: $this")
            }
            // Returned as-is, so its real state and reason are kept, unlike in the other branches.
            this
        }
        is VideoDecodedEvent -> {
            // Here the elapsed value fills the slot that the stats branches fill with delay.
            this.let {
                VideoStateChangedEvent(
                    it.uid,
                    VideoStateChangedEvent.State.DECODING,
                    VideoStateChangedEvent.Reason.INTERNAL,
                    it.elapsed
                )
            }.also {
                if (isDebugging) {
                    Log.v("StreamingViewModel", "Received first video frame decoded: $it")
                }
            }
        }
        else -> throw IllegalStateException("Received an unknown event type ${this}")
    }
}
