/*
 * Per-channel error handler: removes the channel's cached entry from channelFramesAvailable, so a
 * later request builds a new wait, and logs only when debugging.
 */
package com.meetme.broadcast.service

import android.util.Log

import kotlin.Unit

val StreamingViewModel.preemptVideoFramesErrorLogger: (String) -> (Throwable) -> Unit
    get() = { channel ->
        {
            channelFramesAvailable.remove(channel)
            if (isDebugging) {
                Log.w("StreamingViewModel", "Error in preemptive frames on $channel", it)
            }
        }
    }
