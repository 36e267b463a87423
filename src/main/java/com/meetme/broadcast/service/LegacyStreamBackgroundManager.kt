/*
 * Hands background handling to the streamer's own visibility switch and supplies a fixed
 * foreground notification.
 */
package com.meetme.broadcast.service

import android.app.Notification
import android.content.Context
import com.meetme.broadcast.VideoStreamer

/**
 * A background manager that forwards app visibility changes to the streamer.
 */
@Deprecated(message = "Broadcasting without a camera preview will create memory leaks")
class LegacyStreamBackgroundManager(private val notification: Notification? = null) :
    StreamBackgroundManager {

    /**
     * Throws NullPointerException when the manager was constructed without a notification.
     */
    override fun createForegroundNotification(context: Context) = notification!!

    override fun dispose() {
        // no-op
    }

    override fun onEnteredBackground(streamer: VideoStreamer) {
        // Passing true marks the app as hidden, while the foreground callback passes false.
        streamer.onAppVisibilityChange(true)
    }

    override fun onEnteredForeground(streamer: VideoStreamer) {
        streamer.onAppVisibilityChange(false)
    }
}
