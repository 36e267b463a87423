package io.wondrous.sns.broadcast

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.defined
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusArgs
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusOverlayPreference
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.util.rx.ThrottleValuesTimedObserver
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.option.toOption

class OverlayQueueViewModel @Inject constructor(
        config: ConfigRepository,
        profileRepository: SnsProfileRepository,
        preference: NewGifterBonusOverlayPreference
) : ViewModel() {

    // Queue of messages to be displayed
    val queue = ConcurrentLinkedQueue<OverlayArgs>()

    // Used to mark a currently showing message as dismissed
    val messageDismissedSubject = PublishSubject.create<Unit>()

    // When a new message is added to the queue
    val messageAddedSubject = PublishSubject.create<OverlayArgs>()

    // Triggered on NewGifterBonus
    val addNewGifterBonusMessageSubject = PublishSubject.create<OverlayArgs>()

    // Diamond milestone messages to be queued
    val addDiamondMilestoneMessage = PublishSubject.create<OverlayArgs>()

    // Shared new gifter bonus settings from the live config
    private val liveConfigRepository = config.liveConfig
            .map { it.newGifterBonusConfig }
            .replay()
            .refCount()

    /**
     * Each config value restarts the filter with the latest initial diamond value, so messages are
     * checked against the current threshold.
     */
    val addNewGifterBonusMessageObservable: Observable<OverlayArgs> = liveConfigRepository
            .map { it.streamerBonusNotification.overlayDisplayingCountLimit }
            .switchMap { overlayLimit ->
                // The full overlay is counted per current user, up to the configured limit.
                profileRepository.currentUserId().take(1).switchMap { userId ->
                    addNewGifterBonusMessageSubject.filter { args ->
                        preference.shouldShowOverlay(args, userId, overlayLimit)
                    }
                }
            }

    /**
     * Only NewGifterBonusMessageArgs are limited to maxPerMinute per minute; other args and
     * diamond milestones pass through unlimited. Nothing is queued unless this is subscribed.
     */
    val addToQueue = liveConfigRepository.map { it.streamerBonusNotification.toastDisplayingLimitPerMinute } // Get the limit remote config value
            .switchMap { maxPerMinute: Long ->
                // Limit new gifter bonus messages to maxPerMinute
                addNewGifterBonusMessageObservable.filter {
                    it is NewGifterBonusArgs
                }.compose(
                        ThrottleValuesTimedObserver.throttleValuesTimedObservable<OverlayArgs>(maxPerMinute.toInt(), 1, TimeUnit.MINUTES)
                )
            }
            .mergeWith(
                    addNewGifterBonusMessageObservable.filter {
                        it !is NewGifterBonusArgs
                    }
            )
            .mergeWith(addDiamondMilestoneMessage)
            .doOnNext {
                // Queue before announcing, so the shown message is always the queue head when it
                // is dismissed.
                queue.add(it)
                messageAddedSubject.onNext(it)
            }

    /**
     * A dismissal drops the shown head and emits the next one; an empty queue emits nothing.
     * Messages added while one is showing just wait in the queue.
     */
    val messageToDisplay = messageAddedSubject.mergeWith(
            messageDismissedSubject.map {
                // Cleared first so the next head gets past the filter below.
                isShowingMessage = false
                queue.poll()
                queue.peek().toOption()
            }.defined()
    )
            .filter {
                !isShowingMessage
            }
            .doOnNext {
                isShowingMessage = true
            }
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()

    var isShowingMessage = false
}
