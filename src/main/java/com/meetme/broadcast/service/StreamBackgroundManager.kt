package com.meetme.broadcast.service

import android.app.Notification
import android.content.Context
import com.meetme.broadcast.VideoStreamer

/**
 * Tells the system how the app behaves when in the background. What is the image/video source
 * while the app isn't visible on screen.
 */
interface StreamBackgroundManager {
    fun createForegroundNotification(context: Context): Notification
    /**
     * Called when the app leaves the screen; onEnteredForeground reverts the source.
     */
    fun onEnteredBackground(streamer: VideoStreamer)
    fun onEnteredForeground(streamer: VideoStreamer)
    fun dispose()
}
