/*
 * Immutable video stats record; the secondary constructors fill omitted fields with defaults.
 */
package com.meetme.broadcast.event

data class BroadcastVideoStats(
    @JvmField val framerate: Int,
    @JvmField val bitrate: Int,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val streamType: Int,
    @JvmField val dualStreamModeEnabled: Boolean
) {
    /**
     * Omits dual-stream mode, which defaults to false.
     */
    constructor(
        framerate: Int,
        bitrate: Int,
        width: Int,
        height: Int,
        streamType: Int
    ) : this(framerate, bitrate, width, height, streamType, false)

    /**
     * For bitrate-only stats: width, height and streamType all become 0.
     */
    constructor(
        framerate: Int,
        bitrate: Int,
        dualStreamModeEnabled: Boolean
    ) : this(framerate, bitrate, 0, 0, 0, dualStreamModeEnabled)
}
