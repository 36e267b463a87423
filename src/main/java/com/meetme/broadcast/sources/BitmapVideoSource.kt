/*
 * Deprecated source whose constructor builds a BitmapVideoSourceInternal with the given frame
 * delay, which defaults to 3000 ms.
 */
package com.meetme.broadcast.sources

@Deprecated("Will be removed in 4.0.0, build your own video source")
open class BitmapVideoSource(frameDelayMs: Long = 3_000) : VideoSourceWrapper {

    init {
        BitmapVideoSourceInternal(frameDelayMs)
    }
}
