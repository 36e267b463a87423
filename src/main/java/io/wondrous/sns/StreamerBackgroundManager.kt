package io.wondrous.sns

import android.app.Notification
import android.content.Context

import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.VideoStreamer
import com.meetme.util.time.SnsClock

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.events.BroadcastPauseEndedEvent
import io.wondrous.sns.events.BroadcastPauseStartedEvent
import io.wondrous.sns.logger.SnsLogger

import java.util.concurrent.TimeUnit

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
     * Each new heartbeat config cancels the running loop and starts a fresh one. The next
     * heartbeat is sent rateInMilliseconds after the previous one completes.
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

    override val notification: Notification by lazy {
        createNotification(context)
    }

    /**
     * Set when the away timer is subscribed. Both pause-ended events measure their duration from
     * this value.
     */
    var startTime: Long = 0L

    /**
     * Each new live config restarts the away timer from zero. An emission means the full away
     * timeout elapsed.
     */
    override val timeout: Observable<Long> = liveConfig
        .map { config ->
            config.broadcasterIntermission.awayTimeoutInMilliseconds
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
            // The true flag marks a pause ended by the timeout. The duration is in milliseconds,
            // so 90 seconds away logs 90000.
            logger.track(BroadcastPauseEndedEvent(streamDetails.broadcastId, (clock.currentTime() - startTime).toInt(), true))
        }

    override fun onEnteredForeground(streamer: VideoStreamer) {
        streamer.mEngine?.startPreview()
        streamer.mEngine?.enableVideoImageSource(false, null)
        // The false flag marks a pause ended by returning to the foreground rather than by the
        // timeout.
        logger.track(BroadcastPauseEndedEvent(streamDetails.broadcastId, (clock.currentTime() - startTime).toInt(), false))
    }

    override fun sendTimeoutBroadcast() {
        appContext
            .sendBroadcast(
                BroadcastService.createMessageIntent(1)
                    .putExtra("com.meetme.broadcast.BroadcastVideoReceiver.CHANNEL_NAME", streamDetails.broadcastId)
                    .putExtra("com.meetme.broadcast.BroadcastVideoReceiver.IS_BROADCASTING", true) // We're always the streamer
            )
    }

    companion object
}
