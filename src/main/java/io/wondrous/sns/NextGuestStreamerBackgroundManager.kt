/*
 * Background manager for the next guest of a broadcast that only provides a guest notification.
 * Its timeout and heartbeat streams complete without emitting, and its timeout broadcast hook does
 * nothing.
 */
package io.wondrous.sns

import android.app.Notification
import android.content.Context

import io.reactivex.Observable
import io.wondrous.sns.broadcast.LiveBroadcastNotification
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.SnsUserDetails

class NextGuestStreamerBackgroundManager (context: Context,
                                          imageLoader: SnsImageLoader,
                                          configRepository: ConfigRepository,
                                          appSpecifics: SnsAppSpecifics,
                                          guestUserDetails: SnsUserDetails)
                                : AbsStreamerBackgroundManager(context,configRepository,guestUserDetails,imageLoader) {

    /**
     * Built lazily on first read from the context and app specifics, then reused on later reads.
     */
    override val notification: Notification by lazy {
        LiveBroadcastNotification.buildGuestNotification(context, appSpecifics).build()
    }

    override val timeout: Observable<Long> = Observable.empty()

    override val sendHeartBeat: Observable<Boolean> = Observable.empty()

    override fun sendTimeoutBroadcast(){}
}
