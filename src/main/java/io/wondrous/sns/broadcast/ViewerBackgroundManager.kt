package io.wondrous.sns.broadcast

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import com.meetme.broadcast.VideoStreamer
import com.meetme.broadcast.service.StreamBackgroundManager
import io.reactivex.disposables.CompositeDisposable
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.model.SnsVideo
import sns.core.R

/**
 *  Creates the foreground notification for a watched broadcast and forwards
 *  app visibility changes to the streamer.
 */
class ViewerBackgroundManager(
        private val context: Context,
        appSpecifics: SnsAppSpecifics,
        broadcast: SnsVideo
) : StreamBackgroundManager {

    // the notification builder is only created when first needed
    private val builder: NotificationCompat.Builder by lazy {
        LiveBroadcastNotification.createBuilder(context, appSpecifics, broadcast)
    }

    val disposables = CompositeDisposable()

    override fun onEnteredForeground(streamer: VideoStreamer) {
        streamer.onAppVisibilityChange(false)
    }

    override fun onEnteredBackground(streamer: VideoStreamer) {
        streamer.onAppVisibilityChange(true)
    }

    override fun createForegroundNotification(context: Context): Notification {
        // Each call builds a new Notification from the single lazily created builder. It is built
        // before ensureChannel because that call takes the notification.
        val notification = builder.build()
        LiveBroadcastNotification.ensureChannel(context, R.string.sns_live_broadcasts, notification)
        return notification
    }

    override fun dispose() {
        // clear() keeps the composite usable, whereas dispose() would immediately dispose anything
        // added to it afterwards.
        disposables.clear()
    }
}
