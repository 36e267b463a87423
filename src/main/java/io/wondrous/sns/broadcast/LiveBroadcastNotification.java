/*
 * Builds the Android notifications for a live broadcast that has gone to the background.
 * buildGuestNotification and createBuilder both call buildNotification for the shared look: title,
 * text, icons, maximum priority and the theme's primary color. Each then attaches a tap action
 * built by LiveBroadcastIntentBuilder from the app's live-broadcast activity intent, and
 * createBuilder also adds the broadcast's object id. On Android O and later, ensureChannel
 * registers a channel under the id the finished notification carries, so callers build the
 * notification first and then pass it in.
 */
package io.wondrous.sns.broadcast;

import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.SnsVideo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.TypedValue;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.meetme.util.Strings;

import io.wondrous.sns.SnsAppSpecifics;

import sns.core.R;

public class LiveBroadcastNotification {

    /**
     * Guest variant: the app name fills both the title and the text, and the tap intent carries no
     * broadcast id.
     */
    public static NotificationCompat.Builder buildGuestNotification(Context context, SnsAppSpecifics appSpecifics) {
        NotificationCompat.Builder builder = buildNotification(context, appSpecifics,
                context.getString(R.string.sns_broadcast_notif_title, appSpecifics.getAppDefinition().getAppName()),
                context.getString(R.string.sns_background_pause_notif_message, appSpecifics.getAppDefinition().getAppName())
        );
        Intent pendingIntent = new LiveBroadcastIntentBuilder(appSpecifics.getLiveBroadcastActivityIntent(context)).create();
        // Both builders use request code 0. When two intents differ only in their extras, the
        // system reuses one PendingIntent, and FLAG_UPDATE_CURRENT puts the newest extras into it.
        // FLAG_IMMUTABLE stops the receiver from changing the intent.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT
                | PendingIntent.FLAG_IMMUTABLE));
        return builder;
    }

    /**
     * The notification of a broadcast watched in the background: the broadcaster's name (the app
     * name when unknown) as title, and a tap reopens that broadcast.
     */
    public static NotificationCompat.Builder createBuilder(Context context, SnsAppSpecifics appSpecifics, SnsVideo broadcast) {
        String appName = appSpecifics.getAppDefinition().getAppName();
        SnsUserDetails details = broadcast.getUserDetails();
        // A null details object or a null first name falls back to the app-name title; an empty
        // first name is still used as it is.
        String title = details != null && details.getFirstName() != null
                ? details.getFirstName()
                : context.getString(R.string.sns_broadcast_notif_title, appName);
        NotificationCompat.Builder builder = buildNotification(context, appSpecifics, title,
                context.getString(R.string.sns_background_pause_notif_message, appName));
        LiveBroadcastIntentBuilder intentBuilder = new LiveBroadcastIntentBuilder(appSpecifics.getLiveBroadcastActivityIntent(context));
        // Adding the broadcast's object id is the only difference from the guest intent.
        intentBuilder.broadcast(broadcast.getObjectId());
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intentBuilder.create(), PendingIntent.FLAG_UPDATE_CURRENT
                | PendingIntent.FLAG_IMMUTABLE));
        return builder;
    }

    public static NotificationCompat.Builder buildNotification(Context context, SnsAppSpecifics appSpecifics,
                                                                String contentTitle, String contentText) {
        TypedValue rootColor = new TypedValue();
        // With resolveRefs set to true, data holds the final color value. The boolean result is
        // ignored, so a theme without colorPrimary leaves data at its initial 0.
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, rootColor, true);
        // ensureChannel later reads this fixed channel id back from the built notification, so
        // that the channel it creates matches this id.
        return new NotificationCompat.Builder(context, "io.wondrous.sns.broadcast")
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(contentTitle).bigText(contentText))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), appSpecifics.getNotificationAppIcon()))
                // Use app icon as the icon in the statusbar
                .setSmallIcon(appSpecifics.getNotificationAppIcon())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setColor(rootColor.data);
    }

    /**
     * channelName is a string resource that is resolved here and used as the channel's visible
     * name.
     */
    public static void ensureChannel(Context context, @StringRes int channelName, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = notification.getChannelId();
            // A notification without a channel id is skipped, and no channel is created for it.
            if (!Strings.isEmpty(channelId)) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    // Calling this again with an existing id does not create a second channel, so
                    // repeated calls for each notification are harmless.
                    manager.createNotificationChannel(LiveBroadcastNotificationChannelHelper.createChannel(channelId, context.getString(channelName)));
                }
            }
        }
    }
}
