/*
 * Declares how a remote video source is released using an RtcEngine.
 */
package com.meetme.broadcast.remote

import io.agora.rtc2.RtcEngine

interface RemoteVideoSource {
    fun release(engine: RtcEngine)
}
