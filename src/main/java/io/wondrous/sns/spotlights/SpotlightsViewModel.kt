/*
 * Queues spotlight score-increased realtime messages while the spotlight config is enabled, and
 * exposes the queue head as the message to display. Incoming messages are appended to the shared
 * scoreIncreasedQueue and dismissals remove them; each change that leaves the queue non-empty
 * re-emits the head. A timer signals when the shown message should be dismissed, and image clicks
 * map to its requester's network user id.
 */
package io.wondrous.sns.spotlights

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.spotlight.SpotlightScoreIncreasedMessage
import io.wondrous.sns.data.realtime.RealtimeMessage
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SpotlightsViewModel @Inject constructor(
    configRepository: ConfigRepository,
) : ViewModel() {

    val scoreIncreasedQueue = LinkedList<SpotlightScoreIncreasedMessage>()

    private val liveConfig = configRepository.getLiveConfig()

    /**
     * replay().refCount() shares one config subscription among all derived streams while any is
     * subscribed.
     */
    private val spotlightConfig = liveConfig.map { it.spotlightConfig }.replay().refCount()

    val scoreChangedViewDismissed = PublishSubject.create<SpotlightScoreIncreasedMessage>()

    val onUserImageClicked = PublishSubject.create<Unit>()

    val spotlightRealtimeMessages = PublishSubject.create<RealtimeMessage>()

    private val enabledSpotlightConfig = spotlightConfig.filter { it.isEnabled }
    /**
     * Messages are only received once an enabled config has arrived.
     */
    private val scoreIncreasedMessages = enabledSpotlightConfig.switchMap { spotlightRealtimeMessages }
        .ofType(SpotlightScoreIncreasedMessage::class.java)
    /**
     * The add runs inside map, so it happens once per message only because it is reached through
     * the shared replay stream below.
     */
    private val queueAfterAdd = scoreIncreasedMessages.map {
        scoreIncreasedQueue.add(it)
        scoreIncreasedQueue
    }
    private val nonEmptyQueueAfterAdd = queueAfterAdd.filter { it.isNotEmpty() }
    private val queueAfterDismiss = scoreChangedViewDismissed.map {
        scoreIncreasedQueue.remove(it)
        scoreIncreasedQueue
    }
    /**
     * Dismissing the last message leaves the queue empty, so nothing is emitted and subscribers
     * keep the last replayed message.
     */
    private val nonEmptyQueueAfterDismiss = queueAfterDismiss.filter { it.isNotEmpty() }
    private val queueChanges = Observable.merge(nonEmptyQueueAfterAdd, nonEmptyQueueAfterDismiss)

    // The head of the queue is the message currently shown
    val spotlightScoreIncreasedMessage: Observable<SpotlightScoreIncreasedMessage> = queueChanges.map { scoreIncreasedQueue.peek() }
        .replay()
        .refCount()

    /**
     * Clicks before any message has been shown are dropped.
     */
    val showMiniProfile = onUserImageClicked.withLatestFrom(spotlightScoreIncreasedMessage) { _, message ->
        message.spotlightRequester.networkUserId
    }

    // Emits once at start, then each time a shown message's tooltip time has passed
    val dismissScoreChangedView: Observable<Unit> = spotlightConfig.map { it.scoreIncreasedTooltipShowTimeSeconds }
        .take(1)
        .switchMap { delay -> spotlightScoreIncreasedMessage.switchMap {
                // The first config's delay is used, and each new head restarts the timer.
                Observable.timer(delay, TimeUnit.SECONDS).map { Unit }
            }
        }
        .startWith(Unit)

    companion object
}
