/*
 * Keeps a streaming guest's background session going in a multi-guest broadcast. It supplies a
 * guest-style notification and a heartbeat stream that uses the base class's heartBeatConfig. It
 * reports no timeout, and sendTimeoutBroadcast does nothing. The heartbeat only runs when the
 * guest's user details are present.
 */
package io.wondrous.sns

import android.app.Notification
import android.content.Context

import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty

import io.reactivex.Observable
import io.wondrous.sns.broadcast.LiveBroadcastNotification
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.VideoRepository

import sns.option.toOption

class MultiGuestStreamerBackgroundManager (context: Context,
                                           configRepository: ConfigRepository,
                                           imageLoader: SnsImageLoader,
                                           val videoRepository: VideoRepository,
                                           val appSpecifics: SnsAppSpecifics,
                                           val streamDetails: GuestStreamDetails)
                                :AbsStreamerBackgroundManager(context,configRepository,streamDetails.userDetails,imageLoader){


    override val notification: Notification by lazy {
        LiveBroadcastNotification.buildGuestNotification(context, appSpecifics).build()
    }

    /**
     * Null userDetails gives an empty stream. Otherwise take(1) uses only the first config
     * emitted, so each subscription sends one heartbeat for the broadcast id (as a string) with
     * that config's increment in seconds.
     */
    override val sendHeartBeat: Observable<Boolean> = Observable.just(streamDetails.userDetails.toOption())
            .switchIfDefinedOrElseEmpty {
                heartBeatConfig.take(1).flatMapSingle { config ->
                    videoRepository.sendHeartbeat("${streamDetails.broadcastId}", config.incrementInSeconds)
                }
            }

    override val timeout: Observable<Long> = Observable.empty()

    override fun sendTimeoutBroadcast() {
    }

}
