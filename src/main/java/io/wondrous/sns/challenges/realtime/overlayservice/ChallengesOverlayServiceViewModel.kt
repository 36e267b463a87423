/*
 * Turns realtime challenge events into a feed that shows one overlay message at a time. While the
 * challenges config is enabled, private challenge events become QueueMessage entries and are added
 * to a shared queue. A message reaches the overlay only if nothing is showing. Each Unit pushed
 * into messageDismissed clears that flag, drops the queue head and re-emits the new head, so the
 * overlay must signal every dismissal or later messages stay queued. Claim results pass straight
 * through from the claim use case.
 */
package io.wondrous.sns.challenges.realtime.overlayservice

import androidx.lifecycle.ViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.challenges.realtime.toast.progress.data.ProgressChangedData
import io.wondrous.sns.challenges.usecase.ChallengesClaimUseCase
import io.wondrous.sns.data.ChallengesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.challenges.realtime.ChallengeCompletedMessage
import io.wondrous.sns.data.challenges.realtime.ChallengesProgressChangedMessage
import io.wondrous.sns.data.realtime.MessageType
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import sns.option.toOption

class ChallengesOverlayServiceViewModel @Inject constructor(
    configRepository: ConfigRepository,
    challengesRepository: ChallengesRepository,
    val claimChallengeUseCase: ChallengesClaimUseCase
) : ViewModel() {


    /**
     * Holds every received message in arrival order; the head is the one currently shown, since a
     * message is only shown when the queue was otherwise drained.
     */
    val queue = ConcurrentLinkedQueue<QueueMessage>()

    /**
     * Gate for the single visible message: set when one is emitted to the overlay, cleared on
     * dismissal.
     */
    var isShowingMessage = false
    val messageDismissed = PublishSubject.create<Unit>()

    val progressChanged: Observable<ProgressChangedData>
    val challengeCompleted: Observable<String>

    val claimSucceed: Observable<Unit>
    val claimFailed: Observable<Unit>

    init {

        // A failing config read becomes false, which turns events off instead of ending the
        // stream.
        val challengesConfigEnabled = configRepository.challengesConfig
                .map { it.enabled }
                .onErrorReturnItem(false)
                .subscribeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.LATEST)

        // switchMap drops the event subscription whenever the flag changes; replay().refCount()
        // lets both ofType branches share one upstream subscription.
        val messages = challengesConfigEnabled
                .switchMap { if (it) challengesRepository.getPrivateChallengesEvents() else Flowable.empty() }
                .observeOn(Schedulers.single())
                .replay()
                .refCount()

        val challengeProgressChanged = messages
                .ofType(ChallengesProgressChangedMessage::class.java)
                .toObservable()
                .map { QueueMessage(MessageType.CHALLENGES_PROGRESS_CHANGED, ProgressChangedData(it.challengeId, it.previousAmount, it.currentAmount)) }
                .doOnNext { queue.add(it) }

        val challengeCompleted = messages
                .ofType(ChallengeCompletedMessage::class.java)
                .toObservable()
                .map { QueueMessage(MessageType.CHALLENGE_COMPLETED, it.challengeId) }
                .doOnNext { queue.add(it) }

        // a dismissed message frees the overlay and brings up the next queued one, if any
        val onMessageDismissed = messageDismissed
                .observeOn(Schedulers.single())
                .map {
                    isShowingMessage = false
                    // With queue [A, B] and A shown, dismissal removes A and emits B; on an empty
                    // queue nothing is emitted.
                    queue.remove(queue.firstOrNull())
                    queue.peek().toOption()
                }
                .filter { it.isDefined }
                .map { it.get() }

        val finalMessages = Observable.merge(challengeProgressChanged, challengeCompleted, onMessageDismissed)

        // A message that arrives while another is showing is dropped here but stays queued until a
        // dismissal emits it.
        val newMessage = finalMessages
                .filter { isShowingMessage.not()  }
                .doOnNext { isShowingMessage = true }
                .subscribeOn(Schedulers.io())
                .replay()
                .refCount()

        // The casts rely on the data type paired with each MessageType when the QueueMessage was
        // built above.
        progressChanged = newMessage
                .filter { it.messageType == MessageType.CHALLENGES_PROGRESS_CHANGED }
                .map { it.data as ProgressChangedData }
        this.challengeCompleted = newMessage
                .filter { it.messageType == MessageType.CHALLENGE_COMPLETED }
                .map { it.data as String }

        claimSucceed = claimChallengeUseCase.claimSucceed
        claimFailed = claimChallengeUseCase.claimFailed
    }

    data class QueueMessage(
            val messageType: MessageType,
            val data: Any
    )
}
