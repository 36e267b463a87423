/*
 * Loops with no exit condition, so it stops only when the calling coroutine is cancelled at one of
 * its suspension points.
 */
package com.rensavik.android.features.video_chat

import android.util.Log

import io.livekit.android.room.track.TrackPublication
import io.livekit.android.webrtc.getStats

import kotlinx.coroutines.delay

// Logs the WebRTC stats of a subscribed track every 10 seconds.
internal suspend fun collectTrackStats(publication: TrackPublication) {
    while (true) {
        // If the publication is unsubscribed or has no track, this round logs nothing and the loop
        // keeps polling.
        val statsGetter = if (publication.subscribed) publication.track?.statsGetter else null
        if (statsGetter != null) {
            val stats = statsGetter.getStats()
            if (stats != null) {
                Log.e("VideoCallViewModel", "stats for ${publication.sid}:")
                stats.statsMap.forEach { (key: String, value) ->
                    Log.e("VideoCallViewModel", "$key = $value")
                }
            }
        }
        delay(10000L)
    }
}
