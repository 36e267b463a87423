/*
 * Routes incoming push messages: video-call pushes go to the call foreground service, and every
 * other payload becomes one chat notification. That notification opens the navigation activity, or
 * the splash activity, with a deep-link URI built from the hook, member, transaction-ID and action
 * fields. onCreate builds the preferences decorator, audio manager and sound helper, which
 * sendNotification and its light and vibration helpers read, so these must exist before a message
 * is handled. On Android O and later, sound and importance come from a channel that the sound
 * helper recreates for each notification; on older releases the sound is set on the builder.
 */
package com.rensavik.android.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.features.video_chat.VideoCallForegroundService
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.NotificationAndSoundPrefsDecorator
import com.rensavik.android.utils.TextUtils

import io.reactivex.disposables.CompositeDisposable

class FCMListenerService : FirebaseMessagingService() {
    companion object {
        /**
         * Put on every notification intent so the opened activity can tell that a push launched
         * it.
         */
        const val EXTRA_OPENED_FROM_PUSH_NOTIFICATION = "opened_from_push_notification"

        const val ACTION_CHAT = "chat"

        const val EXTRA_MEMBER = "member"
        const val EXTRA_MEMBER_UNREAD = "unread_from_sender"

        /**
         * Payload key whose value is appended after a slash to the raw hook when the member rule
         * for the deep link does not apply.
         */
        const val WALLET_TRANSACTION_ID = "lgbt_token_transaction_id"
    }
    /**
     * Assigned in onCreate; reading any of these lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notificationAndSoundPrefs: NotificationAndSoundPrefsDecorator
    lateinit var audioManager: AudioManager
    lateinit var soundHelper: FCMSoundHelper

    /**
     * Holds the token-upload subscriptions started from onNewToken and is disposed in onDestroy.
     */
    private var compositeDisposable = CompositeDisposable()


    override fun onCreate() {
        super.onCreate()

        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // needed for later uploads to run.
        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
        notificationAndSoundPrefs = NotificationAndSoundPrefsDecorator(applicationContext)
        audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        soundHelper = FCMSoundHelper(baseContext, notificationAndSoundPrefs)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * The token argument is not used: registerFcmToken fetches the current token itself and
     * uploads it only while a session exists.
     */
    override fun onNewToken(token: String) {
        FCMRegistrationService.registerFcmToken(HornetApiClientImpl.getInstance(this), compositeDisposable)
    }


    override fun onMessageReceived(message: RemoteMessage) {
        Crashlytics.log(Log.DEBUG, "HornetApp", "Firebase message data: ${message.data}")
        // A call's push (its hook direct_video_calls/ID/...) goes to the ongoing-call service,
        // which rings with the caller's notification, or ends it when the call is over.
        Regex("direct_video_calls/(\\d+)").find(message.data["hook"].orEmpty())?.let {
            VideoCallForegroundService.startService(applicationContext, null, it.groupValues[1].toLong(), true)
            // Returning here means a call push never also produces a chat notification.
            return
        }
        sendNotification(message.data)
    }


    private fun sendNotification(data: Map<String, String>) {
        val context: Context = this
        // Falls back to the splash activity when the application gives no navigation activity.
        val cls = ((application as HornetApplication).maybeGetNavigationActivity() ?: SplashActivity::class.java)
        val intent = Intent(context, cls)
        intent.action = Intent.ACTION_VIEW
        intent.putExtra(EXTRA_OPENED_FROM_PUSH_NOTIFICATION, true)
        var dataStr: String? = null
        if (data.containsKey("hook")) {
            dataStr = data["hook"]
            var url = Uri.parse(dataStr)

            // Removes only the leading "hrnt:/" so the rest is parsed again as a path-only URI.
            if (url.isAbsolute && url.scheme == "hrnt") {
                dataStr = Regex("hrnt:/").replaceFirst(dataStr!!, "")
                url = Uri.parse(dataStr)
            }
            // A one-segment "chats" or "chat" hook is rewritten to that member's chat, for example
            // member "42" gives "/members/42/chat".
            if (data.containsKey("member") && url.pathSegments.size == 1) {
                val member = data["member"]
                dataStr = if (url.pathSegments[0] == "chats" || url.pathSegments[0] == "chat") {
                    "/members/$member/chat"
                } else "$dataStr/$member"
            } else if (data.containsKey(WALLET_TRANSACTION_ID)) {
                // Uses the unstripped hook, so here an hrnt scheme stays in the result.
                dataStr = data["hook"] + "/" + data[WALLET_TRANSACTION_ID]
            }
        }

        // An action field replaces whatever link was built from the hook.
        if (data.containsKey("action")) {
            dataStr = data["action"]
        }

        if (TextUtils.isNotEmpty(dataStr)) {
            intent.data = Uri.parse(dataStr)
        }

        var memberUnread = 0
        if (data.containsKey(EXTRA_MEMBER_UNREAD)) {
            var value: String? = data[EXTRA_MEMBER_UNREAD]
            // The count stays 0 when the key is absent, and a non-numeric value makes toInt throw.
            memberUnread = (if (value == null) "0" else value)!!.toInt()
        }

        // Blank title or message falls back to the app name
        val title: String? = data.get("title").takeUnless { it.isNullOrBlank() }
        val body: String? = data.get("message").takeUnless { it.isNullOrBlank() }

        val deleteIntent = Intent(context, NotificationDismissedReceiver::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        val pendingDeleteIntent = PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_ONE_SHOT)
        val c = baseContext
        // The package name is the channel ID passed here; on O and later setChannelId below
        // replaces it.
        val notificationBuilder = NotificationCompat.Builder(context, c.packageName)
                .setSmallIcon(R.drawable.ic_notif)
                .setContentTitle(title ?: getString(R.string.app_name))
                .setContentText(body ?: getString(R.string.app_name))
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(notificationAndSoundPrefs.chatPriority().get() as Int)
                .setColor(ContextCompat.getColor(context, R.color.hornet_gui_orange))
                .setContentIntent(pendingIntent)
                .setDeleteIntent(pendingDeleteIntent)

        // The badge number is set only for one or more unread messages.
        if (memberUnread >= 1) {
            notificationBuilder.setNumber(memberUnread)
        }

        setupLights(notificationBuilder)
        setupVibrate(notificationBuilder)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26, where the channel's sound and importance are used in
        // place of those on the builder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) { // API Level 26 (and above)
            val channelId = soundHelper.setupNotificationsChannel(notificationManager)
            notificationBuilder.setChannelId(channelId)
        } else {
            soundHelper.setupSound(notificationBuilder)
        }
        val notification = notificationBuilder.build()
        try {
            // The fixed ID 0 makes each new push replace the previous notification instead of
            // stacking. A SecurityException from notify is swallowed, so that push is dropped
            // without a notification.
            notificationManager.notify(0, notification)
        } catch (ignored: SecurityException) {
        }
    }

    /**
     * When the LED preference is on, the light blinks in the app's orange, 1000 ms on and 1000 ms
     * off.
     */
    private fun setupLights(notificationBuilder: NotificationCompat.Builder) {
        val useLights = notificationAndSoundPrefs.chatUseLED().get() as Boolean
        if (useLights) {
            notificationBuilder.setLights(ContextCompat.getColor(this, R.color.hornet_gui_orange), 1000, 1000)
        }
    }

    private fun setupVibrate(notificationBuilder: NotificationCompat.Builder) {
        // Option 4 ("only when silent") gives the default vibration when the ringer is silent or
        // on vibrate, and none in normal ringer mode.
        var vibrateOption = notificationAndSoundPrefs.chatVibrate().get() as Int?
        if (vibrateOption == 4) {
            val ringerMode = audioManager.ringerMode
            vibrateOption = if (ringerMode == AudioManager.RINGER_MODE_NORMAL) 0 else 1
        }
        // Mapping: 0 sets an all-zero pattern, 2 gives two 100 ms pulses, and 3 gives one 1000 ms
        // pulse; 1, any other value or null uses the default vibration. For example, option 4 with
        // the ringer on vibrate becomes 1.
        when (vibrateOption) {
            0 -> notificationBuilder.setVibrate(longArrayOf(0, 0))
            1 -> {
                notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
            }
            2 -> notificationBuilder.setVibrate(longArrayOf(0, 100, 0, 100))
            3 -> notificationBuilder.setVibrate(longArrayOf(0, 1000))
            else -> notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
        }
    }


    /**
     * Receives the broadcast from the delete intent when the user dismisses a notification.
     */
    class NotificationDismissedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

        }
    }
}
