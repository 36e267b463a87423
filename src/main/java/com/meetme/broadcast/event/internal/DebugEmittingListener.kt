/*
 * Turns engine statistics callbacks into stream events on the given emitter. Call statistics
 * arrive periodically and once more when the channel is left, and both become RtcStatsEvent. Local
 * video statistics are split by uid. A null stats argument emits nothing.
 */
package com.meetme.broadcast.event.internal

import com.meetme.broadcast.event.GuestLocalStatsEvent
import com.meetme.broadcast.event.LocalStatsEvent
import com.meetme.broadcast.event.RtcStatsEvent
import com.meetme.broadcast.event.StreamingEvent

import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.reactivex.FlowableEmitter

class DebugEmittingListener(@JvmField val emitter: FlowableEmitter<StreamingEvent>) : IRtcEngineEventHandler() {

    override fun onRtcStats(stats: RtcStats?) {
        stats?.also {
            emitter.onNext(RtcStatsEvent(it))
        }
    }

    override fun onLeaveChannel(stats: RtcStats?) {
        stats?.also {
            emitter.onNext(RtcStatsEvent(it))
        }
    }

    override fun onLocalVideoStats(source: Constants.VideoSourceType?, stats: LocalVideoStats?) {
        stats?.also {
            // Stats with uid 1 become LocalStatsEvent, and every other uid, including 0, becomes
            // GuestLocalStatsEvent.
            if (it.uid == 1) {
                emitter.onNext(LocalStatsEvent(it))
            } else {
                emitter.onNext(GuestLocalStatsEvent(it))
            }
        }
    }
}
