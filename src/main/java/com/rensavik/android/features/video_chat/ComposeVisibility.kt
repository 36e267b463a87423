/*
 * Derives video sink visibility and size from the layout coordinates stored in coordinates.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.ui.layout.LayoutCoordinates

import io.livekit.android.room.track.Track
import io.livekit.android.room.track.video.VideoSinkVisibility

/**
 * [VideoSinkVisibility] to check for composable visibility changes on Compose.
 */

class ComposeVisibility : VideoSinkVisibility() {

    var coordinates: LayoutCoordinates? = null

    /**
     * These are computed during construction while coordinates is still null, so they start as
     * false and 0 by 0.
     */
    var lastVisible: Boolean = isVisible()
    var lastSize: Track.Dimensions = size()

    /**
     * A detached layout, or one with zero width or height, counts as hidden.
     */
    override fun isVisible(): Boolean {
        return coordinates != null && coordinates!!.isAttached &&
                coordinates?.size?.width != 0 && coordinates?.size?.height != 0
    }

    override fun size(): Track.Dimensions {
        return Track.Dimensions(
            width = coordinates?.size?.width ?: 0,
            height = coordinates?.size?.height ?: 0,
        )
    }
}
