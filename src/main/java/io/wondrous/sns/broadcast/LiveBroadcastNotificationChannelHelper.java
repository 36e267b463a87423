/*
 * Creates the channel object that LiveBroadcastNotification.ensureChannel registers, at low
 * importance, so broadcast notifications show without making a sound.
 */
package io.wondrous.sns.broadcast;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

class LiveBroadcastNotificationChannelHelper {

    @RequiresApi(api = Build.VERSION_CODES.O)
    static NotificationChannel createChannel(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
    }
}
