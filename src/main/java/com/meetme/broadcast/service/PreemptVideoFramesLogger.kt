/*
 * Success callback for the preemptive frame wait; it only logs the event at verbose level when
 * debugging.
 */
package com.meetme.broadcast.service

import android.util.Log

import com.meetme.broadcast.event.VideoStateChangedEvent

import kotlin.Unit

val StreamingViewModel.preemptVideoFramesLogger: (VideoStateChangedEvent) -> Unit
    get() = {
        if (isDebugging) {
            Log.v("StreamingViewModel", "Received preemptive frame after join: $it")
        }
    }
