/*
 * Implements StreamBackgroundManager as a stateless singleton: asking it for a foreground
 * notification always throws UnsupportedOperationException.
 */
package io.wondrous.sns.broadcast

import android.app.Notification
import android.content.Context
import com.meetme.broadcast.VideoStreamer
import com.meetme.broadcast.service.StreamBackgroundManager

object ForegroundOnlyStreamManager : StreamBackgroundManager {
    override fun createForegroundNotification(context: Context): Notification {
        throw UnsupportedOperationException()
    }
    override fun onEnteredForeground(streamer: VideoStreamer) {
        // Entering the foreground passes false to the streamer's app-visibility callback; entering
        // the background and dispose do nothing.
        streamer.onAppVisibilityChange(false)
    }
    override fun onEnteredBackground(streamer: VideoStreamer) {}
    override fun dispose() {}
}
