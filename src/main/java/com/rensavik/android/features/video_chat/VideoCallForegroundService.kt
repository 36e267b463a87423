/*
 * Runs incoming and ongoing one-to-one video calls as a started service that keeps one
 * notification per call id. startService records the call in a map held by the shared notification
 * handler and then starts the service. onStartCommand either redraws a call it already knows or
 * first fetches the call from the API. showCallNotification then builds the notification through
 * createVideoCallNotification and posts it. Accept and reject taps go through the inner receiver,
 * which changes the call state in the map, calls the API and redraws; an inactive call is dropped,
 * and the service stops once the map is empty.
 */
package com.rensavik.android.features.video_chat

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import coil3.Image
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.fallback
import coil3.request.transformations
import coil3.target.Target
import coil3.toBitmap
import coil3.transform.CircleCropTransformation

import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.video_chat.VideoCallNotificationHandler.NotificationBundle
import com.rensavik.android.models.net.video_chat.DirectVideoCall
import com.rensavik.android.models.net.video_chat.VideoCallState
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.commons.support.NotificationAndSoundPrefsDecorator

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class VideoCallForegroundService : Service() {
    /**
     * A supervisor job, so one failing child coroutine does not cancel its siblings. It is
     * cancelled in onDestroy, which also cancels any fetch, accept or reject work still running.
     */
    val job: CompletableJob = SupervisorJob()
    /**
     * Background work (the call fetch, accept and reject) runs on the IO dispatcher under this
     * scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Assigned in onCreate, so it must not be read before the system has created the service; the
     * receiver and the fetch in onStartCommand both rely on it.
     */
    lateinit var videoCallClient: HornetApiClientImpl

    init {
        // the receiver instance is created but never registered
        VideoCallNotificationReceiver()
    }

    companion object {

        /**
         * Static holder of the map from call id to NotificationBundle. startService creates it on
         * first use; until then getNotificationMap has nowhere to keep entries.
         */
        @JvmField
        var videoCallNotificationHandler: VideoCallNotificationHandler? = null

        /**
         * Cancels the notification of every call still in the map, then asks the system to stop
         * the service, which runs onDestroy and so stops vibration and cancels the scope. The map
         * entries themselves are left in place.
         */
        fun endService(context: Context) {
            getNotificationMap().values.forEach { notificationBundle ->
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationBundle.notificationId)
            }
            context.stopService(Intent(context, VideoCallForegroundService::class.java))
        }

        /**
         * @return true if call was not already started
         */
        fun startService(context: Context, videoCall: DirectVideoCall?, callId: Long, startedByFcm: Boolean): Boolean {

            //maybe init handler
            if (videoCallNotificationHandler == null) {
                videoCallNotificationHandler = VideoCallNotificationHandler(context)
            }

            // The other party is found by passing the signed-in profile id to getOtherGuy, or 0
            // when none is known. With no call object there is no other party and nothing is
            // stored.
            val otherGuy = if (videoCall != null) {
                val client = HornetApiClientImpl.getInstance(context)
                val profileId = client.profileId ?: 0L
                videoCall.getOtherGuy(profileId)
            } else {
                null
            }
            // Checked before the put below, so the return value reflects the map as it was before
            // this call. Starting call 42 the first time yields true; a second start for 42 yields
            // false, even though its bundle is replaced.
            val callAlreadyRunning = getNotificationMap().containsKey(callId)
            //add the current call to notification map
            if (videoCall != null && otherGuy != null) {
                getNotificationMap()[callId] = NotificationBundle(videoCall, otherGuy, false)
            }

            //launch service
            val intent = Intent(context, VideoCallForegroundService::class.java).let {
                // The call id and FCM flag travel as extras under the same keys that
                // onStartCommand reads.
                val extras = Bundle()
                extras.putLong("video_call_id", callId)
                extras.putBoolean("video_call_fcm_triggered", startedByFcm)
                it.putExtras(extras)
            }
            try {
                // Both branches use startService. On API 26 and later the system may refuse a
                // start from the background by throwing, which lands in the catch below.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    //do not use context.startForegroundService below api 26
                    context.startService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                //ignore service start restriction
                debug("FCMListenerService cannot launch that service", this)
                // The caller gets false when the start is refused, the same as for a call that is
                // already running.
                return false
            }
            return !callAlreadyRunning
        }

        /**
         * Returns the handler's map, or a new empty map on every call while no handler exists, so
         * writes made before startService has created the handler are not kept.
         */
        fun getNotificationMap(): HashMap<Long, NotificationBundle> =
            videoCallNotificationHandler?.notificationMap ?: HashMap()
    }

    final override fun onCreate() {
        super.onCreate()
        videoCallClient = HornetApiClientImpl.getInstance(this)
    }

    final override fun onDestroy() {
        super.onDestroy()
        cancelVibration()
        job.cancel()
    }

    final override fun onBind(intent: Intent?): IBinder? = null

    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Create the NotificationChannel
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Channels are recreated on every start. For an existing id the system keeps the sound
            // and vibration settings it already has, so a changed pattern or ringtone here only
            // takes effect under a new channel id. The pattern matches the one in
            // createVideoCallNotification, and the two should be changed together.
            val channel = NotificationChannel("hornet-video-call-vibration_channel-2", "Video-Call Vibration", importance).apply {
                vibrationPattern = longArrayOf(
                    2500, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000,
                    1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500,
                    2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000
                )
                setSound(
                    Settings.System.DEFAULT_RINGTONE_URI, AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setLegacyStreamType(AudioManager.STREAM_RING)
                        .build()
                )
            }
            // These two channels use the same high importance but no custom sound or vibration.
            // createVideoCallNotification picks among all three by call state and the vibrate
            // preference.
            val channelLegacy = NotificationChannel("hornet-video-call-channel-2", "Video Calls & Video Chat Invitations", importance)
            val incomingCallsChannelLegacy = NotificationChannel("hornet-video-call-channel-low-priority-2", "Incoming Calls", importance)

            // Register the channel with the system
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channelLegacy)
            notificationManager.createNotificationChannel(channel)
            notificationManager.createNotificationChannel(incomingCallsChannelLegacy)
        }

        //start service and show notification, including an update
        val callId = intent?.extras?.getLong("video_call_id")!!
        val startedByFcm = intent?.extras?.getBoolean("video_call_fcm_triggered") ?: false
        // An id already in the map means startService or an earlier start stored the bundle, so
        // the notification can be redrawn at once without a network call.
        if (getNotificationMap().containsKey(callId)) {
            //call was already popped before
            if (startedByFcm) {
                //this is a call end event from the web (fcm), update bundle state
                val bundle = getNotificationMap()[callId]
                // The copy marks the call ENDED; whether showCallNotification then drops it
                // depends on the bundle's isActive.
                getNotificationMap()[callId] = bundle!!.copy(callState = VideoCallState.ENDED)
            }
            //show this call's notification
            showCallNotification(callId)
        } else {
            //call was not popped before, fetch data
            scope.launch {
                // Runs on the IO scope; when the request fails, or the response carries no call or
                // no sender, no notification is posted.
                val videoCallResponse = runCatching { videoCallClient.hornetApiService.getVideoCall(callId) }.getOrNull()
                val videoCall = videoCallResponse?.data?.direct_video_call
                val sender = videoCall?.sender
                if (videoCall != null && sender != null) {
                    // The map write and the notification both happen on the main thread after the
                    // fetch returns.
                    withContext(Dispatchers.Main) {
                        getNotificationMap()[callId] = NotificationBundle(
                            videoCall = videoCall,
                            otherGuy = sender
                        )
                        //show this call's notification
                        showCallNotification(callId)
                    }
                }
            }
        }
        // Not sticky, so the system does not recreate the service with a null intent after killing
        // it; the non-null assertion on the call id above would not survive one.
        return START_NOT_STICKY
    }

    final override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This removes every notification of the app, not only the call ones, before endService
        // stops the service.
        notificationManager.cancelAll()
        endService(this)
    }

    fun getNotificationManager(): NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Redraws the notification for one call id: it stops vibration, cancels the call's current
     * notification, and then either drops an inactive call or posts a freshly built notification.
     * When the id is not in the map, a bare placeholder is posted instead. It is called on the
     * main thread from onStartCommand and on the IO scope from the receiver.
     */
    fun showCallNotification(callId: Long) {
        //cancel any vibration
        cancelVibration()
        //find this call's notification
        val notiBundle = getNotificationMap()[callId]
        if (notiBundle != null) {
            //current call's notification id
            val targetNotificationId = notiBundle.notificationId
            //cancel the old call notification
            getNotificationManager().cancel(targetNotificationId)
            // An inactive bundle is removed before the emptiness check, so dropping the last
            // remaining call stops the service. With two calls in the map, dropping one leaves the
            // service running.
            if (!notiBundle.isActive) {
                getNotificationMap().remove(notiBundle.callId)
                //cancel the rejected notification
                getNotificationManager().cancel(targetNotificationId)
                //stop the service once no calls are left
                if (getNotificationMap().isEmpty())
                    endService(this)
                return
            }
            // This call's state can be shown in a notification
            val notificationId = targetNotificationId
            // Whether a notification with this id is still showing is passed on as isAnotherCall.
            var containsCallId = getNotificationManager().activeNotifications.firstOrNull { it.id == notificationId } != null
            if (containsCallId) {
                //do nothing with this second video call
            } else {
                //first video call instance
                containsCallId = false
            }
            startForegroundWithNotification(notificationId, createVideoCallNotification(notiBundle, null), containsCallId)
        } else {
            // Create a placeholder notification for safety if no notif bundle is yet available in map
            val notification = NotificationCompat.Builder(this, "hornet-video-call-channel-low-priority-2").setSmallIcon(R.drawable.ic_notif).setCategory(NotificationCompat.CATEGORY_CALL).build()
            // The placeholder always uses id 5 and the low-priority channel, so repeated
            // placeholders replace one another rather than stacking.
            startForegroundWithNotification(5, notification, false)
        }
    }

    /**
     * Posts the notification according to the API level range. Each branch calls notify with the
     * given id, so a new post replaces any notification already shown under that id, and
     * isAnotherCall does not change what is posted. For API levels from 40 upward no branch
     * matches and nothing is posted.
     */
    fun startForegroundWithNotification(notificationId: Int, notification: Notification, isAnotherCall: Boolean) {
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                getNotificationManager().notify(notificationId, notification)
                return
            }
            Build.VERSION.SDK_INT in Build.VERSION_CODES.O until Build.VERSION_CODES.Q -> {
                if (isAnotherCall) {
                    getNotificationManager().notify(notificationId, notification)
                } else {
                    getNotificationManager().notify(notificationId, notification)
                }
                return
            }
            Build.VERSION.SDK_INT in Build.VERSION_CODES.Q until 40 -> {
                if (isAnotherCall) {
                    getNotificationManager().notify(notificationId, notification)
                } else {
                    getNotificationManager().notify(notificationId, notification)
                }
                return
            }
        }
    }

    /**
     * Stops vibration started by this app, including a pattern still running from a call
     * notification. It is called before each redraw, on accept and reject, and on destroy.
     */
    fun cancelVibration() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.cancel()
    }

    /**
     * Handles the accept and reject actions for a call, keyed by the video_call_id extra; an id
     * that is missing or no longer in the map is ignored. Each branch reads the bundle once here,
     * and the coroutine later copies from that snapshot.
     */
    inner class VideoCallNotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("video_call_id")) {
                val videoCallId = intent.getLongExtra("video_call_id", 0)
                val notificationBundle = getNotificationMap()[videoCallId]
                if (notificationBundle != null) {
                    when (intent.action) {
                        "com.rensavik.android.VIDEO_CALL_REJECT" -> {
                            //cancel any vibration
                            cancelVibration()
                            //handle call reject
                            scope.launch {
                                // Reject on a pending call means decline or cancel; on an accepted
                                // call it means hang up. Any other state leaves the bundle
                                // unchanged but still redraws.
                                when (notificationBundle.callState) {
                                    VideoCallState.PENDING -> {
                                        getNotificationMap()[videoCallId] = notificationBundle.copy(callState = VideoCallState.REJECTED)
                                        val call = notificationBundle.videoCall
                                        // When the call's recipient is the other party, the local
                                        // user placed the call, so the event is logged as a
                                        // cancel. Otherwise the local user is the recipient and it
                                        // is logged as a rejection.
                                        if (call.recipient?.id == notificationBundle.otherGuy.id) {
                                            EventIn.VideoCall.videoCallCancelled(call)
                                        } else {
                                            EventIn.VideoCall.videoCallRejected(call)
                                        }
                                        videoCallClient.hornetApiService.rejectVideoCall(videoCallId)
                                    }
                                    VideoCallState.ACCEPTED -> {
                                        getNotificationMap()[videoCallId] = notificationBundle.copy(callState = VideoCallState.ENDED)
                                        videoCallClient.endVideoCall(videoCallId)
                                    }
                                    else -> {
                                    }
                                }
                                // Redraws after the state change and the API request. A REJECTED
                                // or ENDED bundle may then be removed by showCallNotification,
                                // depending on its isActive.
                                showCallNotification(videoCallId)
                            }
                        }
                        "com.rensavik.android.VIDEO_CALL_ACCEPT" -> {
                            //cancel any vibration
                            cancelVibration()
                            //handle call accept
                            scope.launch {
                                // The accepted state is stored and shown before the accept request
                                // is sent, so the notification switches to its ongoing form first.
                                getNotificationMap()[videoCallId] = notificationBundle.copy(callState = VideoCallState.ACCEPTED)
                                showCallNotification(videoCallId)
                                videoCallClient.acceptVideoCall(videoCallId)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the call notification from the bundle's state and the user's preferences. When no
     * thumbnail is passed, it starts a Coil load and returns a notification without the picture.
     * On success the load builds the notification again with the bitmap and posts it under the
     * same id. That second build takes the other branch, so the image is loaded once per redraw.
     */
    fun createVideoCallNotification(notificationBundle: NotificationBundle, bitmapDrawable: BitmapDrawable?): Notification {
        //pending intent used as full screen intent for incoming calls
        val notificationContentIntent = createVideoCallNotificationPendingIntent(this)
        //init the notification builder
        val vibrate = NotificationAndSoundPrefsDecorator(this).getBoolean("callNotificationsVibrate") ?: true
        // Example: a high-priority pending call with vibration on or unset uses the vibration
        // channel, and with vibration off the plain call channel. An accepted or ended call, or
        // any call that is not high priority, uses the low-priority channel.
        val channel = when {
            notificationBundle.isHighPriority && notificationBundle.callState == VideoCallState.PENDING -> {
                when (vibrate) {
                    true -> {
                        "hornet-video-call-vibration_channel-2"
                    }
                    false -> {
                        "hornet-video-call-channel-2"
                    }
                }
            }
            else -> {
                "hornet-video-call-channel-low-priority-2"
            }
        }
        val builder = NotificationCompat.Builder(this, channel).setSmallIcon(R.drawable.ic_notif).setDefaults(Notification.DEFAULT_ALL)
        //update the notification priority based on our video call state
        when (notificationBundle.callState) {
            VideoCallState.PENDING -> {
                // The full-screen intent is attached only for pending calls, and only when this
                // preference is on or unset.
                val highPriority = NotificationAndSoundPrefsDecorator(this).getBoolean("highPriorityCallNotifications") ?: true
                if (highPriority) {
                    builder.setFullScreenIntent(notificationContentIntent, true)
                }
                //required for android < 8, outside our channel
                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                builder.setColor(ContextCompat.getColor(this, R.color.hornet_gui_orange))
                builder.setColorized(false)
                builder.setOngoing(false)
                builder.setOnlyAlertOnce(true)
                when (notificationBundle.callState == VideoCallState.PENDING) {
                    true -> {
                        //vibrate unless disabled in settings
                        val vibrate = NotificationAndSoundPrefsDecorator(this).getBoolean("callNotificationsVibrate")
                        if (vibrate ?: true) {
                            // Devices below 8.0 take vibration and ringtone from the builder; on
                            // 8.0 and later the channel chosen above decides them.
                            builder.setVibrate(
                                longArrayOf(
                                    2500, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000,
                                    1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500,
                                    2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000, 1500, 2000
                                )
                            )
                            builder.setSound(Settings.System.DEFAULT_RINGTONE_URI, AudioManager.STREAM_RING)
                        }
                    }
                    false -> {
                    }
                }
            }
            VideoCallState.ACCEPTED -> {
                builder.setPriority(if (notificationBundle.isHighPriority) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_DEFAULT)
                // Ongoing keeps the accepted call's notification from being swiped away.
                builder.setOngoing(true)
                builder.setColor(ContextCompat.getColor(this, R.color.hornet_gui_orange))
                builder.setOnlyAlertOnce(true)
                // cancels pending call vibrations
                builder.setVibrate(longArrayOf())
            }
            else -> {
                builder.setPriority(if (notificationBundle.isHighPriority) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_DEFAULT)
                // Ended, rejected and other states clear the full-screen intent, so a finished
                // call does not take over the screen.
                builder.setFullScreenIntent(null, false)
                builder.setColor(ContextCompat.getColor(this, R.color.hornet_gui_orange))
                builder.setOngoing(false)
                builder.setOnlyAlertOnce(true)
            }
        }
        builder.setAutoCancel(false)
        // update thumbnail (load with coil)
        val remoteViews = RemoteViews(packageName, R.layout.notif_video_call)
        if (bitmapDrawable == null) {
            val request = with(ImageRequest.Builder(this)) {
                data(notificationBundle.thumbnail)
                target(object : Target {
                    override fun onStart(placeholder: Image?) {}
                    // onStart and onError do nothing, so a failed load leaves the layout's own
                    // image in place.
                    override fun onError(error: Image?) {}
                    override fun onSuccess(result: Image) {
                        val successBitmapDrawable = BitmapDrawable(resources, result.toBitmap())
                        val successBitmap = successBitmapDrawable.bitmap
                        remoteViews.setImageViewBitmap(R.id.notif_video_call_thumbnail, successBitmap)
                        val notificationManager = getNotificationManager()
                        val notificationId = notificationBundle.notificationId
                        notificationManager.notify(notificationId, createVideoCallNotification(notificationBundle, successBitmapDrawable))
                    }
                })
                fallback(R.drawable.ic_member_default)
                // The loaded image is cropped to a circle before onSuccess receives it.
                transformations(CircleCropTransformation())
                build()
            }
            SingletonImageLoader.get(this).enqueue(request)
        } else {
            //apply the already loaded bitmap
            remoteViews.setImageViewBitmap(R.id.notif_video_call_thumbnail, bitmapDrawable.bitmap)
        }
        remoteViews.setTextViewText(
            R.id.notif_video_call_title,
            if (notificationBundle.isActive)
                getString(R.string.video_chat_notification_call_incoming)
            else
                getString(R.string.video_chat_notification_call_ended)
        )
        remoteViews.setTextViewText(R.id.notif_video_call_sender, notificationBundle.displayName)
        when {
            // Active calls show the enabled button row. The accept button appears only while the
            // call is pending, which leaves decline as the hang-up for an accepted call.
            notificationBundle.isActive -> {
                remoteViews.setTextViewText(R.id.notif_video_call_title, getString(R.string.video_chat_notification_call_incoming))
                remoteViews.setViewVisibility(R.id.notif_video_call_buttons_enabled, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.notif_video_call_buttons_disabled, View.GONE)
                when (notificationBundle.callState) {
                    VideoCallState.PENDING -> {
                        remoteViews.setViewVisibility(R.id.notif_video_call_accept, View.VISIBLE)
                    }
                    else -> {
                        remoteViews.setViewVisibility(R.id.notif_video_call_accept, View.GONE)
                    }
                }
                remoteViews.setOnClickPendingIntent(R.id.notif_video_call_decline, VideoCallNotificationHandler.getDismissIntent(this, notificationBundle))
                // Accept opens the navigation activity if the application reports one, otherwise
                // the splash activity.
                val activity = (application as HornetApplication).let { it.maybeGetNavigationActivity() } ?: SplashActivity::class.java
                remoteViews.setOnClickPendingIntent(R.id.notif_video_call_accept, VideoCallNotificationHandler.getAcceptIntent(this, activity, notificationBundle))
            }
            else -> {
                remoteViews.setTextViewText(R.id.notif_video_call_title, getString(R.string.video_chat_notification_call_ended))
                remoteViews.setViewVisibility(R.id.notif_video_call_buttons_enabled, View.GONE)
                remoteViews.setViewVisibility(R.id.notif_video_call_buttons_disabled, View.VISIBLE)
            }
        }
        // Swiping the notification away fires the same dismiss intent as the decline button.
        return builder.setCustomContentView(remoteViews).setCategory(NotificationCompat.CATEGORY_CALL).setDeleteIntent(VideoCallNotificationHandler.getDismissIntent(this, notificationBundle))
            .setContentIntent(VideoCallNotificationHandler.getContentIntent(this, notificationBundle)).build()

    }
}
