package com.meetme.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives the messages that {@link BroadcastService#createMessageIntent(int)} builds (for
 * example "end stream" from the notification) and hands them on with the channel they are for.
 */
public abstract class BroadcastNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BroadcastService.ACTION_MESSAGE.equals(intent.getAction())) {
            return;
        }
        int type = intent.getIntExtra(BroadcastService.EXTRA_MESSAGE_TYPE, 0);
        String sessionId = intent.getStringExtra(BroadcastService.EXTRA_CHANNEL_NAME);
        onReceivedMessage(type, sessionId, context);
    }

    public abstract void onReceivedMessage(int type, @Nullable String sessionId, @NonNull Context context);
}
