package io.wondrous.sns.broadcast

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.model.SnsVideo
import sns.core.R

/**
 * The ongoing notifications of the live broadcast service: the streamer's own broadcast, a guest
 * streaming in someone's broadcast, and a viewer watching one in the background. They all use one
 * low-importance channel and open the live broadcast screen when tapped.
 */
object LiveBroadcastNotification {

    /** The id of the channel all live broadcast notifications use. */
    const val CHANNEL_ID = "sns_live_broadcasts"

    /**
     * Makes sure the notification's channel exists (API 26 and later), named by [channelNameRes]
     * with the app's name.
     */
    @JvmStatic
    fun ensureChannel(context: Context, @StringRes channelNameRes: Int, notification: Notification) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        val channelId = notification.channelId ?: CHANNEL_ID
        if (manager.getNotificationChannel(channelId) == null) {
            val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
            manager.createNotificationChannel(
                LiveBroadcastNotificationChannelHelper.createChannel(channelId, context.getString(channelNameRes, appName))
            )
        }
    }

    /**
     * An ongoing notification with [title] and [message] that opens the live broadcast screen of
     * the host app when tapped.
     */
    @JvmStatic
    fun buildNotification(context: Context, appSpecifics: SnsAppSpecifics, title: String, message: String): NotificationCompat.Builder {
        val openIntent = PendingIntent.getActivity(
            context,
            0,
            appSpecifics.getLiveBroadcastActivityIntent(context),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(appSpecifics.getNotificationAppIcon())
            .setContentTitle(title)
            .setContentText(message)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            // PRIORITY_MAX only matters before API 26; the channel's importance applies after.
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setContentIntent(openIntent)
    }

    /** The notification of a user streaming as a guest (or next guest contestant) in a broadcast. */
    @JvmStatic
    fun buildGuestNotification(context: Context, appSpecifics: SnsAppSpecifics): NotificationCompat.Builder {
        val appName = appSpecifics.appDefinition.appName
        return buildNotification(
            context,
            appSpecifics,
            context.getString(R.string.sns_broadcast_notif_title, appName),
            context.getString(R.string.sns_guest_broadcast_notif_message, appName)
        )
    }

    /**
     * The notification of a viewer who keeps watching [broadcast] in the background: titled with
     * the streamer's name when it is known.
     */
    @JvmStatic
    fun createBuilder(context: Context, appSpecifics: SnsAppSpecifics, broadcast: SnsVideo): NotificationCompat.Builder {
        val appName = appSpecifics.appDefinition.appName
        val title = broadcast.userDetails?.fullName ?: context.getString(R.string.sns_broadcast_notif_title, appName)
        return buildNotification(
            context,
            appSpecifics,
            title,
            context.getString(R.string.sns_viewer_broadcast_notif_message, appName)
        )
    }
}
