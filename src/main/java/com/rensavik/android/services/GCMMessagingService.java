/*
 * Receives GCM push messages and, unless the app reports itself in the foreground, posts a
 * notification that opens MainActivity_. The chat action, member id and unread count come from the
 * push bundle. Priority, sound, LED and vibration are read from NotificationAndSoundPrefs on every
 * message. AndroidAnnotations injects the prefs and AudioManager fields. Every notification uses
 * id 0, so each new message replaces the one before it.
 */
package com.rensavik.android.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.rensavik.android.HornetApplication;
import com.rensavik.android.R;
import com.rensavik.android.activity.MainActivity_;
import com.rensavik.android.utils.NotificationAndSoundPrefs_;

import javax.support.v8.lang.LongCompat;

import org.androidannotations.annotations.EService;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EService
public class GCMMessagingService extends GcmListenerService {


    private static final String TAG = "MyGcmListenerService";
    public static final String ACTION_CHAT = "chat";
    public static final String EXTRA_MEMBER = "member";
    public static final String EXTRA_MEMBER_UNREAD = "unread_from_sender";

    @Pref
    NotificationAndSoundPrefs_ notificationAndSoundPrefs;
    @SystemService
    AudioManager audioManager;

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString("message");
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);
        Log.d(TAG, "DATA: " + data.toString());

        // A missing application object also posts the notification; while the app is in the
        // foreground nothing is shown from here.
        if (getApplication() == null || !((HornetApplication) getApplication()).isForeground()) {
            sendNotification(message, data);
        }
    }



    /**
     * Create and show a simple notification containing the received GCM message.
     *
     * @param message GCM message received.
     */
    private void sendNotification(String message, Bundle data) {
        Intent intent = new Intent(this, MainActivity_.class);
        int unread = 0;

        String hook = data.getString("hook");

        // This is a substring match, so any hook value containing "chat" gives the intent the chat
        // action.
        if (hook != null && hook.contains(ACTION_CHAT))
            intent.setAction(ACTION_CHAT);

        if (data.keySet().contains(EXTRA_MEMBER))
            intent.putExtra(EXTRA_MEMBER, LongCompat.parseUnsignedLong(data.getString(EXTRA_MEMBER)));

        // Integer.parseInt throws NumberFormatException on a non-numeric value, and nothing here
        // catches it, so no notification would be posted.
        if (data.keySet().contains(EXTRA_MEMBER_UNREAD))
            unread = Integer.parseInt(data.getString(EXTRA_MEMBER_UNREAD));

        // If MainActivity_ is already in the task, the activities above it are cleared before it
        // is shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Every notification shares request code 0, so FLAG_UPDATE_CURRENT replaces the extras of
        // the existing PendingIntent with this message's; FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // Priority comes straight from prefs (default 0, the normal priority), and "msg" is the
        // message category string.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notif)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setNumber(unread)
                .setCategory("msg")
                .setPriority(notificationAndSoundPrefs.chatPriority().get())
                .setColor(getResources().getColor(R.color.hornet_orange))
                .setContentIntent(pendingIntent);

        setupSound(notificationBuilder);
        setupLights(notificationBuilder);
        setupVibrate(notificationBuilder);

        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        notificationManager.notify(0, notification);
    }

    private void setupSound(NotificationCompat.Builder notificationBuilder) {
        if (notificationAndSoundPrefs.chatUseHornetSound().get()) {
            // Uses the app's own sound, addressed as an android.resource URI inside this package.
            notificationBuilder.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131230722"), AudioManager.STREAM_NOTIFICATION);
        } else {
            Uri defaultUri = Settings.System.DEFAULT_NOTIFICATION_URI;
            String defaultPath = defaultUri != null ? defaultUri.getPath() : null;
            // An unset chatSound falls back to the system default path. The value "no-sound"
            // leaves the sound unset, and so does a null path when no default URI exists.
            String soundPath = notificationAndSoundPrefs.chatSound().getOr(defaultPath);
            if (soundPath != null && !soundPath.equals("no-sound")) {
                // A bare path parsed on its own would lack the default URI's scheme and authority,
                // so the original default URI is used when the paths match.
                if (soundPath.equals(defaultPath))
                    notificationBuilder.setSound(defaultUri, AudioManager.STREAM_NOTIFICATION);
                else
                    notificationBuilder.setSound(Uri.parse(soundPath), AudioManager.STREAM_NOTIFICATION);
            }
        }
    }

    private void setupLights(NotificationCompat.Builder notificationBuilder) {
        if (notificationAndSoundPrefs.chatUseLED().get()) {
            // Flashes the LED in the app's orange, 1000 ms on and 1000 ms off.
            notificationBuilder.setLights(getResources().getColor(R.color.hornet_orange), 1000, 1000);
        }
    }

    private void setupVibrate(NotificationCompat.Builder notificationBuilder) {
        int prefVibrate = notificationAndSoundPrefs.chatVibrate().get();
        // 4 ("only when silent") vibrates only when the ringer is silent or on vibrate.
        if (prefVibrate == 4) {
            prefVibrate = audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL ? 0 : 1;
        }

        // Code 0 gives a zero-length pattern, so no vibration. Code 2 vibrates 100 ms, pauses 0 ms
        // and vibrates 100 ms. Code 3 gives one 1000 ms pulse. Code 1 and any other value use the
        // system default. Example: code 4 with the ringer on vibrate becomes 1, the default.
        switch (prefVibrate) {
            case 0:
                notificationBuilder.setVibrate(new long[]{0, 0});
                break;
            case 2:
                notificationBuilder.setVibrate(new long[]{0, 100, 0, 100});
                break;
            case 3:
                notificationBuilder.setVibrate(new long[]{0, 1000});
                break;
            default:
                notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                break;
        }
    }
}
