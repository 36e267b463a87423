/*
 * Exposes a LocalVideoTrack's options as a writable property reference bound to that track, so
 * code that expects a mutable property can read and replace them.
 */
package com.rensavik.android.features.video_chat

import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import kotlin.jvm.internal.MutablePropertyReference0Impl

class LocalVideoTrackOptionsProperty(
    track: LocalVideoTrack,
) : MutablePropertyReference0Impl(
    track,
    LocalVideoTrack::class.java,
    "options",
    "getOptions()Lio/livekit/android/room/track/LocalVideoTrackOptions;",
    0,
) {
    override fun get(): Any? = (receiver as LocalVideoTrack).options

    /**
     * The cast throws ClassCastException for any value that is not LocalVideoTrackOptions.
     */
    override fun set(value: Any?) {
        (receiver as LocalVideoTrack).options = value as LocalVideoTrackOptions
    }
}
