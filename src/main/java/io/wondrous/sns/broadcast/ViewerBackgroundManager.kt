package io.wondrous.sns.broadcast

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.meetme.broadcast.BroadcastService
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
        val context: Context,
        appSpecifics: SnsAppSpecifics,
        broadcast: SnsVideo
) : StreamBackgroundManager {

    // the notification builder is only created when first needed
    val builder: NotificationCompat.Builder by lazy {
        LiveBroadcastNotification.createBuilder(context, appSpecifics, broadcast)
    }

    val disposables = CompositeDisposable()

    /**
     * Sets the broadcaster's picture as the large icon and posts the notification again under the
     * service's id, so it replaces the one shown.
     */
    fun updateLargeIcon(bitmap: Bitmap) {
        builder.setLargeIcon(bitmap)
        NotificationManagerCompat.from(context).notify(BroadcastService.NOTIF_ID, builder.build())
    }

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
