/*
 * Builds an immutable PendingIntent with an empty Intent, reusing an existing match through
 * FLAG_NO_CREATE and creating one only when none exists.
 */
package com.rensavik.android.features.video_chat

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

fun createVideoCallNotificationPendingIntent(context: Context): PendingIntent {
    val flags = PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
    return PendingIntent.getActivity(context, 0, Intent(), flags) ?: PendingIntent.getActivity(
        context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE
    )
}
