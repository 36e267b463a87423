/*
 * Reports whether the app can show notifications. It checks the runtime notification permission,
 * then the app-wide switch, then (on Android 8 and later) the app's own channel, and returns false
 * at the first check that fails.
 */
package com.rensavik.android.features.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.rensavik.android.services.FCMSoundHelper
import com.rensavik.android.utils.NotificationAndSoundPrefsDecorator

fun Context.isNotificationsEnabled(): Boolean {

    val helper = FCMSoundHelper(
        this,
        NotificationAndSoundPrefsDecorator(this)
    )
    // The channel id comes from the sound helper, so the check targets whichever channel that
    // helper posts to.
    val channelId = helper.getChannelId()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val granted = checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
        if (granted != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }
        val channel = notificationManager.getNotificationChannel(channelId)

        // A channel that does not exist yet counts as enabled; only a channel the user set to no
        // importance counts as blocked.
        if (channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE) {
            return false
        }
    } else {
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            return false
        }
    }

    return true
}
