package com.rensavik.android.models.net

class HornetThumbnailColour(
    @JvmField val angle : Float,
    @JvmField val colors : ArrayList<String>,
    @JvmField val alpha: Float
) {

    companion object {
        /** The plain white ring (no video feed, not live). */
        @JvmField
        val white = HornetThumbnailColour(0f, arrayListOf("#FFFFFF", "#FFFFFF"), 1f)

        /** The brand orange ring (a video feed or a live stream). */
        @JvmField
        val orange = HornetThumbnailColour(0f, arrayListOf("#FF9D00", "#FF6A00"), 1f)
    }
}
