/*
 * Shows and updates the notification for each direct video call and reacts to the user declining a
 * call from it. A map from call id to NotificationBundle holds each call's state. onStartCommand
 * creates the notification channels, then finds the call in the map or fetches it from the server,
 * and passes the id to showCallNotification. That method either drops an inactive call, stopping
 * VideoCallForegroundService once the map is empty, or rebuilds the notification through
 * createVideoCallNotification and posts it. The decline button and swiping the notification away
 * send a broadcast to the inner receiver, which records the new state on the main thread, reports
 * it to the server on the IO scope and redraws the notification.
 */
package com.rensavik.android.features.video_chat

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import coil3.toBitmap

import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.models.net.video_chat.DirectVideoCall
import com.rensavik.android.models.net.video_chat.VideoCallState
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.commons.net.models.MicroMemberSearchResult
import com.rensavik.commons.support.NotificationAndSoundPrefsDecorator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoCallNotificationHandler(val context: Context) {
    companion object {
        /**
         * The data URI carries the call id, so each call gets its own PendingIntent even though
         * every call uses request code 0. The link opens the given activity rather than sending
         * the accept broadcast.
         */
        fun getAcceptIntent(context: Context, activity: Class<*>, callBundle: NotificationBundle): PendingIntent {
            val intent = Intent(context, activity).apply {
                setPackage(context.packageName)
                action = Intent.ACTION_VIEW
                putExtra("opened_from_push_notification", true)
                data = "hrnt://direct_video_calls/${callBundle.callId}/notification".toUri()
            }
            // FLAG_IMMUTABLE keeps the receiving app from changing the intent. FLAG_UPDATE_CURRENT
            // puts the current extras into an existing matching PendingIntent.
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        /**
         * Every call uses the same launch intent, so the per-call notificationId as request code
         * is what keeps their PendingIntents apart. The !! throws if the package has no launchable
         * activity.
         */
        fun getContentIntent(context: Context, callBundle: NotificationBundle): PendingIntent {
            return PendingIntent.getActivity(
                context,
                callBundle.notificationId,
                context.packageManager.getLaunchIntentForPackage(
                    context.packageName,
                )!!,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }

        /**
         * Used for both the decline button and the delete intent, so swiping the notification away
         * is handled as a decline.
         */
        fun getDismissIntent(context: Context, callBundle: NotificationBundle): PendingIntent {
            val deleteIntent = Intent().apply {
                setPackage(context.packageName)
                action = "com.rensavik.android.VIDEO_CALL_REJECT"
                putExtras(Bundle().apply { putLong("video_call_id", callBundle.callId) })
            }
            // Extras are not compared when Android matches PendingIntents, so the per-call request
            // code keeps calls apart, and FLAG_UPDATE_CURRENT refreshes the stored video_call_id.
            return PendingIntent.getBroadcast(
                context,
                callBundle.notificationId,
                deleteIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
    }

    /**
     * Immutable snapshot of one call. State changes replace the map entry with a copy, so
     * callState and isHighPriority can differ from videoCall.state, which is only the default.
     */
    data class NotificationBundle(
        val videoCall: DirectVideoCall,
        val otherGuy: MicroMemberSearchResult,
        val isHighPriority: Boolean = true,
        val callState: VideoCallState = videoCall.state,
    ) {
        val callId = videoCall.id
        /**
         * Keeps the id within Int range. For example, callId 1234567 gives 1234567 % 100000 =
         * 34567, plus 5 = 34572. Two calls whose ids differ by a multiple of 100000 share a
         * notification id.
         */
        val notificationId = (5 + callId % 100000).toString().toIntOrNull() ?: 0
        /**
         * A blank thumbnail becomes null, so the image request in createVideoCallNotification gets
         * no data.
         */
        val thumbnail = otherGuy.thumbnail.takeIf { !it.isNullOrEmpty() }
        val displayName = otherGuy.displayName ?: "The Hornet Guy"
        /**
         * Only PENDING and ACCEPTED count as active. Any other state makes showCallNotification
         * remove the call.
         */
        val isActive get() = callState == VideoCallState.PENDING || callState == VideoCallState.ACCEPTED
    }

    /**
     * Registered in init for the reject and accept actions. Broadcasts for calls missing from the
     * map are ignored.
     */
    inner class VideoCallNotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!intent.hasExtra("video_call_id")) return

            // The default of 0 is never used, because the line above returns when the extra is
            // missing.
            val callId = intent.getLongExtra("video_call_id", 0)
            val notificationMap = notificationMap
            val scope = scope

            // A stale notification for a call that was already removed does nothing here.
            val callData = notificationMap[callId] ?: return

            when (intent.action) {
                "com.rensavik.android.VIDEO_CALL_REJECT" -> {
                    // Stops any vibration at once, before the coroutine updates the state.
                    cancelVibration()
                    scope.launch {
                        when (callData.callState) {
                            VideoCallState.PENDING -> {
                                // The HashMap is written on Main, the thread onReceive runs on, so
                                // the map is not changed from the IO scope.
                                withContext(Dispatchers.Main) {
                                    this@VideoCallNotificationHandler.notificationMap[callId] =
                                        callData.copy(
                                            callState = VideoCallState.REJECTED,
                                            isHighPriority = false,
                                        )
                                }
                                val dvc = callData.videoCall
                                // Logged as a cancel when the bundle's other member is the call's
                                // recipient, and as a reject otherwise.
                                if (dvc.recipient != null && callData.otherGuy.id == dvc.recipient.id) {
                                    EventIn.VideoCall.videoCallCancelled(dvc)
                                } else {
                                    EventIn.VideoCall.videoCallRejected(dvc)
                                }
                                // Server failures are swallowed. The state was already set to
                                // REJECTED, so the notification is redrawn as ended whatever the
                                // server returns.
                                runCatching { videoCallClient.hornetApiService.rejectVideoCall(callId) }
                            }

                            VideoCallState.ACCEPTED -> {
                                withContext(Dispatchers.Main) {
                                    this@VideoCallNotificationHandler.notificationMap[callId] =
                                        callData.copy(
                                            callState = VideoCallState.ENDED,
                                            isHighPriority = false,
                                        )
                                }
                                // An accepted call that is declined is ended rather than rejected,
                                // and errors are again ignored.
                                runCatching { videoCallClient.endVideoCall(callId) }
                            }

                            else -> Unit
                        }
                        // REJECTED and ENDED are inactive, so this removes the entry and cancels
                        // the notification. For other states the notification is simply redrawn.
                        withContext(Dispatchers.Main) { showCallNotification(callId) }
                    }
                }

                "com.rensavik.android.VIDEO_CALL_ACCEPT" -> {
                    // On accept, the map entry and the notification are updated before the server
                    // is told, so the buttons change even if the request fails.
                    cancelVibration()
                    scope.launch {
                        withContext(Dispatchers.Main) {
                            notificationMap[callId] = callData.copy(
                                callState = VideoCallState.ACCEPTED,
                                isHighPriority = false,
                            )
                            // isHighPriority is now false, so the redrawn notification uses the
                            // low-priority channel and does not alert.
                            showCallNotification(callId)
                        }
                        runCatching { videoCallClient.acceptVideoCall(callId) }
                    }
                }
            }
        }
    }

    /**
     * Under a SupervisorJob, one failed launch does not cancel the other coroutines in the scope.
     */
    val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Provides the reject, accept, end and fetch calls. Each use is wrapped in runCatching or
     * getOrNull.
     */
    val videoCallClient = HornetApiClientImpl.getInstance(context)

    /**
     * Registers the receiver when the handler is constructed. RECEIVER_NOT_EXPORTED limits
     * delivery to broadcasts from this app.
     */
    init {
        val receiver = VideoCallNotificationReceiver()
        val filter = IntentFilter().apply {
            addAction("com.rensavik.android.VIDEO_CALL_REJECT")
            addAction("com.rensavik.android.VIDEO_CALL_ACCEPT")
        }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Call id to current bundle. Presence means the call has a notification being managed. Removal
     * happens only in showCallNotification.
     */
    val notificationMap =
        hashMapOf<Long, NotificationBundle>()

    fun onStartCommand(
        intent: Intent?,
    ) {
        // Re-creating an existing channel id does not change the channel's sound or vibration, so
        // changing those settings needs a new id.
        val channelId = "hornet-video-call-channel-2"
        val channelIdLowPriority = "hornet-video-call-channel-low-priority-2"
        val channelIdVibration = "hornet-video-call-vibration_channel-2"

        // create the notification channels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The three channels map to cases in createVideoCallNotification: silent high, ringing
            // high with vibration, and low priority for calls that are no longer pending or
            // urgent.
            val ntfManager = notificationManager
            val channel = NotificationChannel(
                channelId,
                "[CRITICAL] Incoming Video Call",
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                // The silent high-importance channel is used when the user has turned call
                // vibration off.
                setSound(null, null)
                enableVibration(false)
                setVibrationPattern(longArrayOf(0))
            }
            val channelV = NotificationChannel(
                channelIdVibration,
                "[CRITICAL] Incoming Video Call With Vibrations",
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                // 2.5 s delay, then 1.5 s of vibration and 2 s of silence, 16 times
                setVibrationPattern(
                    longArrayOf(2500, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000),
                )
                // Rings with the device's default ringtone on the ringer stream, so the ring
                // follows the ringer volume.
                val ringtoneUri: Uri = Settings.System.DEFAULT_RINGTONE_URI
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_RING)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
                setSound(ringtoneUri, audioAttributes)
            }
            val channelLowPriority = NotificationChannel(
                channelIdLowPriority,
                "Other Incoming Video Call",
                NotificationManager.IMPORTANCE_DEFAULT,
            ).apply {
                // low priority settings
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                setSound(null, null)
                enableVibration(false)
                setVibrationPattern(longArrayOf(0))
            }
            ntfManager.createNotificationChannel(channel)
            ntfManager.createNotificationChannel(channelV)
            ntfManager.createNotificationChannel(channelLowPriority)
        }

        // Throws if the intent or its extras are null. If extras exist but the key is missing,
        // getLong yields 0.
        val videoCallId = intent?.extras?.getLong("video_call_id")!!
        val openedFromFCM = intent.extras?.getBoolean("video_call_fcm_triggered") ?: false
        // A known call is only redrawn. The FCM flag marks it ENDED first, so showCallNotification
        // removes it instead.
        if (notificationMap.containsKey(videoCallId)) {
            if (openedFromFCM) {
                val callData = notificationMap[videoCallId]!!
                notificationMap[videoCallId] =
                    callData.copy(callState = VideoCallState.ENDED)
            }
            showCallNotification(videoCallId)
            return
        }
        // Unknown calls are fetched first. If the request fails, or the response has no call or
        // no sender, nothing is stored or shown.
        scope.launch {
            // The member who sent the call becomes otherGuy. The new bundle takes its state from
            // the server and is high priority by default.
            runCatching { videoCallClient.hornetApiService.getVideoCall(videoCallId) }.getOrNull()?.data?.direct_video_call?.let { dvc ->
                val otherGuy = dvc.sender ?: return@launch
                val callBundle = NotificationBundle(dvc, otherGuy)
                // Stored and shown on Main, so the map is written on the same thread as in the
                // receiver.
                withContext(Dispatchers.Main) {
                    notificationMap[videoCallId] = callBundle
                    showCallNotification(videoCallId)
                }
            }
        }
    }

    /**
     * Builds the notification for one call in its current state. When thumbnailDrawable is null it
     * also starts an image load that later posts a second version with the avatar.
     */
    fun createVideoCallNotification(callBundle: NotificationBundle, thumbnailDrawable: BitmapDrawable?): Notification {
        val fullScreenIntent = createVideoCallNotificationPendingIntent(context)

        // The preference defaults to true when unset, so vibration and ringing are on unless
        // turned off.
        val vibrate = NotificationAndSoundPrefsDecorator(context).getBoolean("callNotificationsVibrate") ?: true
        val logic = callBundle.isHighPriority
        val priority = if (logic) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_DEFAULT
        val callState = callBundle.callState
        // Only a high-priority pending call alerts. For example, after accept, isHighPriority is
        // false, so the call moves to the low-priority channel.
        val channel = if (logic && callState == VideoCallState.PENDING) {
            if (vibrate) "hornet-video-call-vibration_channel-2" else "hornet-video-call-channel-2"
        } else {
            "hornet-video-call-channel-low-priority-2"
        }
        val notificationBuilder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_notif)
            .setDefaults(NotificationCompat.DEFAULT_ALL)

        when (callState) {
            // waiting for accept or decline
            VideoCallState.PENDING -> {
                // Also defaults to true. A full-screen intent can show the call over the lock
                // screen instead of as a heads-up.
                val settings = NotificationAndSoundPrefsDecorator(context).getBoolean("highPriorityCallNotifications") ?: true
                // show the call full screen if high priority call notifications are enabled
                if (settings) {
                    notificationBuilder
                        .setFullScreenIntent(fullScreenIntent, true)
                }
                notificationBuilder
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setColor(ContextCompat.getColor(context, R.color.hornet_gui_orange))
                    .setColorized(false)
                    .setOngoing(false)
                    .setOnlyAlertOnce(true)
                // ring and vibrate while the call is pending, if vibration is enabled
                if (callState == VideoCallState.PENDING) {
                    val vibrate = NotificationAndSoundPrefsDecorator(context).getBoolean("callNotificationsVibrate") ?: true
                    if (vibrate) {
                        // On Android O and later the channel's vibration and sound take the place
                        // of these. They matter only on older versions.
                        notificationBuilder.setVibrate(
                            longArrayOf(2500, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000),
                        ).setSound(Settings.System.DEFAULT_RINGTONE_URI, AudioManager.STREAM_RING)
                    }
                }
            }

            // has been accepted
            VideoCallState.ACCEPTED -> {
                // Ongoing only while accepted, so the user cannot swipe away a live call. An empty
                // pattern means no vibration.
                notificationBuilder
                    .setPriority(priority)
                    .setOngoing(true)
                    .setColor(ContextCompat.getColor(context, R.color.hornet_gui_orange))
                    .setOnlyAlertOnce(true)
                    .setVibrate(longArrayOf())
            }

            // ended, rejected or any other state
            else -> {
                // Ended and rejected calls can be dismissed and have no full-screen launch.
                notificationBuilder
                    .setPriority(priority)
                    // no full screen intent
                    .setFullScreenIntent(null, false)
                    .setColor(ContextCompat.getColor(context, R.color.hornet_gui_orange))
                    .setOngoing(false)
                    .setOnlyAlertOnce(true)
            }
        }
        notificationBuilder.setAutoCancel(false)

        val layout = RemoteViews(context.packageName, R.layout.notif_video_call)
        // On the first pass no bitmap exists yet, so Coil loads the thumbnail with a circle crop.
        // Its onSuccess builds the notification again with the loaded bitmap, which skips this
        // branch, and posts it under the same id, replacing the one returned now.
        if (thumbnailDrawable == null) {
            ImageRequest.Builder(context).apply {
                data(callBundle.thumbnail)
                target(
                    onSuccess = {
                        val bitmapImg = it.toBitmap()
                        layout.setImageViewBitmap(R.id.notif_video_call_thumbnail, bitmapImg)
                        notificationManager.notify(callBundle.notificationId, createVideoCallNotification(callBundle, BitmapDrawable(context.resources, bitmapImg)))
                    },
                )
                transformations(
                    CircleCropTransformation(),
                )
            }.let {
                SingletonImageLoader.get(context).enqueue(it.build())
            }
        } else {
            layout.setImageViewBitmap(R.id.notif_video_call_thumbnail, thumbnailDrawable.bitmap)
        }
        // The title follows isActive: the incoming text for pending or accepted calls, and the
        // ended text otherwise.
        layout.setTextViewText(
            R.id.notif_video_call_title,
            if (callBundle.isActive) {
                context.getString(
                    R.string.video_chat_notification_call_incoming,
                )
            } else {
                context.getString(
                    R.string.video_chat_notification_call_ended,
                )
            },
        )
        layout.setTextViewText(R.id.notif_video_call_sender, callBundle.displayName)
        if (callBundle.isActive) {
            layout.setTextViewText(
                R.id.notif_video_call_title,
                context.getString(
                    R.string.video_chat_notification_call_incoming,
                ),
            )
            // Active calls show the button group with its click intents, and inactive calls show
            // the disabled group.
            layout.setViewVisibility(R.id.notif_video_call_buttons_enabled, View.VISIBLE)
            layout.setViewVisibility(R.id.notif_video_call_buttons_disabled, View.GONE)
            // show the accept button / answer call button
            when (callState) {
                // Accept is offered only while pending. An accepted call keeps only the decline
                // button, which the receiver then treats as ending the call.
                VideoCallState.PENDING -> {
                    layout.setViewVisibility(R.id.notif_video_call_accept, View.VISIBLE)
                }

                else -> {
                    layout.setViewVisibility(R.id.notif_video_call_accept, View.GONE)
                }
            }
            // hook up buttons
            layout.setOnClickPendingIntent(R.id.notif_video_call_decline, getDismissIntent(context, callBundle))
            // Uses the app's navigation activity if the application reference returns one, and
            // otherwise opens SplashActivity.
            val navigationActivity = (HornetApplication.hornetApplicationReference?.get() as? HornetApplication)?.let {
                it.maybeGetNavigationActivity()
            }
            layout.setOnClickPendingIntent(
                R.id.notif_video_call_accept,
                getAcceptIntent(context, navigationActivity ?: SplashActivity::class.java, callBundle),
            )
        } else {
            layout.setTextViewText(
                R.id.notif_video_call_title,
                context.getString(
                    R.string.video_chat_notification_call_ended,
                ),
            )
            layout.setViewVisibility(R.id.notif_video_call_buttons_enabled, View.GONE)
            layout.setViewVisibility(R.id.notif_video_call_buttons_disabled, View.VISIBLE)
        }
        // CATEGORY_CALL lets the system treat this as a call notification. The delete intent sends
        // the same reject broadcast as the decline button.
        return notificationBuilder
            .setCustomContentView(layout)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setDeleteIntent(getDismissIntent(context, callBundle))
            .setContentIntent(getContentIntent(context, callBundle))
            .build()
    }

    /**
     * Looked up again on each access rather than stored.
     */
    val notificationManager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Single point that puts a call's state on screen. It is called after every state change, from
     * onStartCommand and from the receiver, on the main thread in the coroutine paths.
     */
    fun showCallNotification(videoCallId: Long) {
        cancelVibration()
        val callData = notificationMap[videoCallId]
        if (callData != null) {
            val notifId = callData.notificationId
            // The old notification is removed first. For an active call it is then posted again
            // with the new state.
            notificationManager.cancel(notifId)
            if (!callData.isActive) {
                // An inactive call is dropped here, so any later broadcast for it finds no entry
                // and is ignored.
                notificationMap.remove(callData.callId)
                notificationManager.cancel(notifId)
                // When the last call is removed, the map is empty and VideoCallForegroundService
                // is stopped.
                if (notificationMap.isEmpty()) {
                    notificationMap.values.toSet().forEach {
                        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(it.notificationId)
                    }
                    context.stopService(Intent(context, VideoCallForegroundService::class.java))
                }
                return
            }
            // Checks whether this call's notification is still showing and passes the result on as
            // preExisting.
            val preExistingNotif =
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications.find {
                    it.id == notifId
                }
            startForegroundWithNotification(notifId, createVideoCallNotification(callData, null), preExistingNotif != null)
            return
        }
        // A call id missing from the map still gets a minimal notification on the low-priority
        // channel, posted under id 5.
        val ntf = NotificationCompat.Builder(context, "hornet-video-call-channel-low-priority-2")
            .setSmallIcon(R.drawable.ic_notif)
            .setCategory(NotificationCompat.CATEGORY_CALL).build()
        startForegroundWithNotification(5, ntf, false)
    }

    /**
     * Posts with NotificationManager.notify on each shown branch, whether or not preExisting is
     * set. An SDK_INT of 40 or higher matches no branch, so nothing is posted there.
     */
    fun startForegroundWithNotification(notificationId: Int, notification: Notification, preExisting: Boolean) {
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                notificationManager.notify(notificationId, notification)
            }

            Build.VERSION.SDK_INT in Build.VERSION_CODES.O..<Build.VERSION_CODES.Q -> {
                if (preExisting) {
                    notificationManager.notify(notificationId, notification)
                } else {
                    notificationManager.notify(notificationId, notification)
                }
            }

            Build.VERSION.SDK_INT in Build.VERSION_CODES.Q..<40 -> {
                if (preExisting) {
                    notificationManager.notify(notificationId, notification)
                } else {
                    notificationManager.notify(notificationId, notification)
                }
            }
        }
    }

    /**
     * Calls cancel on the system Vibrator. It runs before every redraw and on both receiver
     * actions, so ringing stops as soon as the user acts.
     */
    fun cancelVibration() {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).run {
            cancel()
        }
    }
}
