/*
 * Keeps a streamer's broadcast alive while the app is in the background. It sends periodic
 * heartbeats, shows a notification for the paused stream, and ends the pause after a configured
 * delay. The heartbeat and timeout streams are built from configuration streams supplied by the
 * base class, and each restarts through switchMap whenever a new config arrives. Subscribing to
 * timeout records startTime. Both the timeout's own emission and onEnteredForeground use startTime
 * to log how long the pause lasted. sendTimeoutBroadcast sends the same message intent as the
 * notification's end action, plus the channel name.
 */
package io.wondrous.sns

import android.app.Notification
import android.app.PendingIntent
import android.content.Context

import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.VideoStreamer
import com.meetme.util.time.SnsClock

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.LiveBroadcastIntentBuilder
import io.wondrous.sns.broadcast.LiveBroadcastNotification
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.events.BroadcastPauseEndedEvent
import io.wondrous.sns.events.BroadcastPauseStartedEvent
import io.wondrous.sns.logger.SnsLogger

import java.util.concurrent.TimeUnit
import sns.core.R

class StreamerBackgroundManager(
    context: Context,
    imageLoader: SnsImageLoader,
    configRepository: ConfigRepository,
    val appSpecifics: SnsAppSpecifics,
    val videoRepository: VideoRepository,
    val streamDetails: StreamDetails,
    val logger: SnsLogger,
    val clock: SnsClock
) : AbsStreamerBackgroundManager(context, configRepository, streamDetails.userDetails, imageLoader) {

    /**
     * For each config, this sends one heartbeat and waits rateInMilliseconds after it completes
     * before resending. A newer config cancels the running loop. For example, with a rate of 5000
     * a heartbeat goes out about every five seconds plus the request time.
     */
    override val sendHeartBeat: Observable<Boolean> = heartBeatConfig.switchMap { config ->
        videoRepository.sendHeartbeat(streamDetails.broadcastId, config.incrementInSeconds)
            .toFlowable()
            .repeatWhen { it.delay(config.rateInMilliseconds, TimeUnit.MILLISECONDS) }
            .toObservable()
            .subscribeOn(Schedulers.io())
            // errors are logged and end the heartbeat stream quietly
            .onErrorResumeNext(Function<Throwable, Observable<Boolean>> {
                logger.trackException(it)
                Observable.empty()
            })
    }

    /**
     * The notification is built on first access and then reused.
     */
    override val notification: Notification by lazy {
        createNotification(context)
    }

    /**
     * The streamer's notification while the stream is paused in the background: it tells the
     * stream is paused, offers to end it, and opens the broadcast screen as its broadcaster.
     */
    private fun createNotification(context: Context): Notification {
        val appName = appSpecifics.appDefinition.appName
        val title = context.getString(R.string.sns_broadcast_notif_title, appName)
        val notificationBuilder = LiveBroadcastNotification.buildNotification(
            context, appSpecifics, title, context.getString(R.string.sns_background_pause_notif_message, appName)
        )
        // Tapping the end action delivers this message intent as a broadcast, flagged as coming
        // from the broadcaster.
        val endStreamIntent = BroadcastService.createMessageIntent(1)
        endStreamIntent.putExtra("com.meetme.broadcast.BroadcastVideoReceiver.IS_BROADCASTING", true)
        val endStreamPendingIntent = PendingIntent.getBroadcast(context, 0, endStreamIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        notificationBuilder.addAction(0, context.getString(R.string.sns_end_stream), endStreamPendingIntent)
        val liveBroadcastActivityIntent = appSpecifics.getLiveBroadcastActivityIntent(context)
        val intentBuilder = LiveBroadcastIntentBuilder(liveBroadcastActivityIntent)
        liveBroadcastActivityIntent.putExtra("is_broadcaster", true)
        // Both pending intents use request code 0 with FLAG_UPDATE_CURRENT, so rebuilding replaces
        // the extras of any matching existing pending intent.
        val openPendingIntent = PendingIntent.getActivity(context, 0, intentBuilder.create(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        notificationBuilder.setContentIntent(openPendingIntent)
        return notificationBuilder.build()
    }

    /**
     * Set when timeout is subscribed. Both pause-ended events measure their duration from this
     * value.
     */
    var startTime: Long = 0L

    /**
     * Emits once after pauseDuration, for example one minute for 60000. A new config restarts the
     * timer from zero.
     */
    override val timeout: Observable<Long> = liveConfig
        .map { config ->
            // The background pause lasts pauseDuration milliseconds.
            config.backgroundPausedConfig.pauseDuration
        }
        .switchMap { timeoutInMillis ->
            Observable.timer(timeoutInMillis, TimeUnit.MILLISECONDS)
        }
        .doOnLifecycle({
            startTime = clock.currentTime()
            logger.track(BroadcastPauseStartedEvent(streamDetails.broadcastId))
        }, {
            // nothing to mark if we dispose
        })
        .doOnNext {
            // Passing true marks a pause ended by the timeout. The elapsed milliseconds are
            // narrowed to Int.
            logger.track(BroadcastPauseEndedEvent(streamDetails.broadcastId, (clock.currentTime() - startTime).toInt(), true))
        }

    override fun onEnteredForeground(streamer: VideoStreamer) {
        // Restarts the camera preview and turns off the substitute image source, but only if an
        // engine exists.
        streamer.mEngine?.startPreview()
        streamer.mEngine?.enableVideoImageSource(false, null)
        // Passing false marks a pause ended by returning to the foreground.
        logger.track(BroadcastPauseEndedEvent(streamDetails.broadcastId, (clock.currentTime() - startTime).toInt(), false))
    }

    override fun sendTimeoutBroadcast() {
        // Carries the broadcastId as the channel name, unlike the notification's end action.
        appContext
            .sendBroadcast(
                BroadcastService.createMessageIntent(1)
                    .putExtra("com.meetme.broadcast.BroadcastVideoReceiver.CHANNEL_NAME", streamDetails.broadcastId)
                    .putExtra("com.meetme.broadcast.BroadcastVideoReceiver.IS_BROADCASTING", true) // We're always the streamer
            )
    }

    companion object
}
