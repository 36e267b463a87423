/*
 * Turns each incoming push message into a notification supplied by the subclass's
 * notificationBuilder. From Android O on, it creates the "default" channel before posting.
 * requestNewToken suspends until the current registration token is available.
 */
package com.rensavik.commons.core.push_notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.tasks.await

@StabilityInferred(parameters = 0)
abstract class HornetMessagingService : FirebaseMessagingService() {
    companion object {
        suspend fun requestNewToken(): String {
            return FirebaseMessaging.getInstance().token.await()
        }
    }

    abstract val notificationBuilder: HornetNotificationBuilder

    final override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val body = message.data
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from Android O. Creating one again with the same id on
        // every message does not add a duplicate channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel("default", "Notifications", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }

        val notification = notificationBuilder.buildNotification()

        try {
            // The fixed id 0 makes each new notification replace the one shown before. A failure
            // is only logged and never retried.
            notificationManager.notify(0, notification)
        } catch (exception: Exception) {
            Log.d("HornetMessagingService", exception.message.toString())
        }
    }

}
