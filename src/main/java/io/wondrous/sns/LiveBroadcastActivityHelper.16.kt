package io.wondrous.sns

import android.util.Log
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.utils.rxjava.emit
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.util.rx.ErrorSafeConsumer
import io.wondrous.sns.verification.VerificationCallback
import sns.option.toOption
import java.util.concurrent.TimeUnit

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(),
    KeyboardChangeListener.OnKeyboardChangedListener,
    TopFansAdapter.TopFansCallback,
    ViewerOverflowMenuView.ViewerOverflowMenuInterface,
    NextDateListener,
    SnsPollWithTimerWidget.VoteCallback,
    GoalsWidget.GoalsCallback,
    VerificationCallback {
    /**
     * Read when subscribeToBroadcast runs, so set it before calling.
     */
    @JvmField
    var mIsBroadcaster: Boolean = false

    /**
     * Passed as-is to subscribeToViewer and may be null.
     */
    @JvmField
    var mViewer: SnsVideoViewer? = null

    /**
     * Subscribes the view models to the realtime updates of [video]. The broadcast view model
     * subscriptions are skipped when they are already active for the same broadcast.
     */
    fun subscribeToBroadcast(video: SnsVideo) {
        with(mBroadcastViewModel) {
            val current = videoData.value
            // Resubscribes when no video is loaded yet, when the broadcast changes, or when the
            // disposables container holds nothing. Otherwise every stream below is skipped, so
            // calling this twice for the same live broadcast does not double the subscriptions.
            if (current == null || current.objectId != video.objectId || subscriptionDisposables.size() <= 0) {
                // These subjects get the subscription signal, role and current broadcast before
                // any realtime stream is attached.
                subscribedToBroadcast.onNext(Unit)
                isBroadcasterSubject.onNext(mIsBroadcaster)
                currentBroadcastSubject.onNext(video.toOption())
                val broadcastId = video.objectId
                val userDetails = video.userDetails
                val user = userDetails?.user
                if (mIsBroadcaster) {
                    // Throws if the video has no objectId. A broadcast without an id cannot be
                    // counted or subscribed to.
                    challengesStreamStartCountUseCase.increaseStreamsSubject.onNext(broadcastId!!)
                } else {
                    challengesStreamViewCountUseCase.increaseStreamsSubject.onNext(broadcastId!!)
                }

                // Spotlight messages share the public metadata handler.
                plusAssign(subscriptionDisposables,
                    metadataRepository.broadcastMetadata(broadcastId)
                        .mergeWith(spotlightMessage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ErrorSafeConsumer(
                                { realtimeMessage -> onRealtimeMessage(realtimeMessage) },
                                { error -> Log.e(TAG, "Realtime message handling failed", error) }
                            ),
                            { error -> Log.e(TAG, "Realtime metadata subscription failed", error) }
                        )
                )

                plusAssign(subscriptionDisposables,
                    metadataRepository.privateBroadcastMetadata(broadcastId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ErrorSafeConsumer(
                                { realtimeMessage -> onPrivateRealtimeMessage(realtimeMessage) },
                                { error -> Log.e(TAG, "Private realtime message handling failed", error) }
                            ),
                            { error -> Log.e(TAG, "Private realtime metadata subscription failed", error) }
                        )
                )

                if (mIsBroadcaster && userDetails != null) {
                    // Only the broadcaster with known userDetails refreshes direct top fans. Each
                    // enabled config starts an interval that emits at once and then every
                    // topFansUpdateInterval milliseconds, so 30000 gives one refresh every 30 s.
                    plusAssign(subscriptionDisposables,
                        liveConfig.filter { config -> config.isTopFansInStreamEnabled }
                            .toFlowable(BackpressureStrategy.LATEST)
                            .flatMap { config ->
                                Flowable.interval(0, config.topFansUpdateInterval, TimeUnit.MILLISECONDS)
                                    .map { userDetails }
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ErrorSafeConsumer(
                                    { details -> streamDirectFansViewModel.updateDirectTopFansStats(details) },
                                    { error -> Log.e(TAG, "Direct top fans update failed", error) }
                                ),
                                { error -> Log.e(TAG, "Direct top fans subscription failed", error) }
                            ))
                }

                plusAssign(subscriptionDisposables,
                    broadcastRepository.subscribeToBroadcast(broadcastId)
                        .retry { _ -> isStreamChatConnected.value ?: false }
                        .filter { it is Event.Created }
                        .flatMap { Flowable.just((it as Event.Created).data) }
                        .doOnNext { data -> notifyBroadcastStreamChatUseCase.onNext(data) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ErrorSafeConsumer(
                                { realtimeVideo ->
                                    isMultiBroadcastEnabled.value = realtimeVideo.isMultiBroadcast
                                },
                                { error -> Log.e(TAG, "SnsVideo update failed", error) }
                            ),
                            { error ->
                                Log.e(TAG, "SnsVideo subscription failed", error)
                            }
                        )
                )

                plusAssign(subscriptionDisposables,
                    broadcastRepository.subscribeToBroadcastLikes(broadcastId)
                        .retry { _ -> isStreamChatConnected.value ?: false }
                        .filter { it is Event.Created }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ErrorSafeConsumer(
                                { newLike.onNext(Unit) },
                                { error -> Log.e(TAG, "Like update failed", error) }
                            ),
                            { error ->
                                Log.e(TAG, "Like subscription failed", error)
                            })
                )
                // Favorites need the broadcaster's user id, so they are not tracked when
                // userDetails or its user is null.
                if (user != null) {
                    val userId = user.objectId
                    plusAssign(subscriptionDisposables,
                        broadcastRepository.subscribeToBroadcastFavorites(broadcastId, userId)
                            .retry { _ -> isStreamChatConnected.value ?: false }
                            .filter { it is Event.Created }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ErrorSafeConsumer(
                                    { newFavorite.onNext(Unit) },
                                    { error -> Log.e(TAG, "Favorite update failed", error) }
                                ),
                                { error ->
                                    Log.e(TAG, "Favorite subscription failed", error)
                                }))
                }

                plusAssign(subscriptionDisposables,
                    broadcastRepository.subscribeToBroadcastDiamonds(broadcastId)
                        .retry { _ -> isStreamChatConnected.value ?: false }
                        .filter { it is Event.Created }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ErrorSafeConsumer(
                                { newDiamond.onNext(Unit) },
                                { error -> Log.e(TAG, "Diamond update failed", error) }
                            ),
                            { error ->
                                Log.e(TAG, "Diamond subscription failed", error)
                            }))
                // Bouncing applies only to viewers, and only when the broadcaster's user is known.
                if (bouncersEnabled && mIsBroadcaster.not() && user != null) {
                    plusAssign(subscriptionDisposables,
                        profileRepository.getCurrentUser().toFlowable()
                            .flatMap { currentUser -> sendBounce(currentUser, user, broadcastId) }
                            .retry { _ -> isStreamChatConnected.value ?: false }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ErrorSafeConsumer(
                                    { result -> onAutoBounce(result) },
                                    { error -> Log.e(TAG, "Automatically bounce handling failed", error) }
                                ),
                                { error ->
                                    Log.e(TAG, "Automatically bounce failure", error)
                                })
                    )
                }

                // Top fans stream errors are turned into a value before the filter, which then
                // drops that value.
                if (isTopFansInStreamEnabled) {
                    plusAssign(subscriptionDisposables,
                        broadcastRepository.subscribeToBroadcastTopFans(broadcastId)
                            .onErrorReturn { throwable ->
                                Log.e(TAG, "Top fans response failed", throwable)
                                null
                            }
                            .filter { it is Event.Created }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ErrorSafeConsumer(
                                    { response ->
                                        setTopFans((response as Event.Created).data)
                                    },
                                    { throwable -> Log.e(TAG, "Top fans update failed", throwable) }
                                ),
                                { throwable -> Log.e(TAG, "Top fans subscriber failed", throwable) }
                            )
                    )
                }
                // The viewer-only steps run only when mIsBroadcaster is false at the time of the
                // call.
                if (!mIsBroadcaster) {
                    // Records a view for viewers only. Errors are dropped and nothing is observed
                    // on the main thread because no result is used.
                    plusAssign(subscriptionDisposables,
                        metadataRepository.viewBroadcast()
                            .subscribeOn(Schedulers.io())
                            .onErrorComplete()
                            .subscribe())

                    // This check must come before currentBroadcastId is overwritten below. The
                    // tooltip is prepared only when the viewer comes back to the same broadcast
                    // while a timer restart is still pending.
                    if (notificationsUseCase.currentBroadcastId == broadcastId && notificationsUseCase.needRestartTimer) {
                        notificationsUseCase.prepareTooltipSubject.emit()
                    }
                    // The flag is always cleared and the id recorded, so the next call only
                    // re-emits if something sets needRestartTimer again.
                    notificationsUseCase.needRestartTimer = false
                    notificationsUseCase.currentBroadcastId = broadcastId
                }

                // Called inside the guard, so viewer subscriptions follow the same skip rule as
                // the broadcast streams.
                subscribeToViewer(mViewer, broadcastId, mIsBroadcaster)
            }
        }
        // Everything from here runs on every call, even when the broadcast subscriptions above
        // were skipped.
        mGuestViewModel.subscribeToBroadcast(video.objectId)
        mNextGuestViewModel.subscribeToBroadcast(video.objectId)
        activeStreamerBoostViewModel.run {
            isBroadcasterSubject.onNext(mIsBroadcaster)
            broadcastSubject.onNext(video.toOption())
        }
        battlesViewModel.broadcastIdSubject.onNext(video.objectId.toOption())
    }
}
