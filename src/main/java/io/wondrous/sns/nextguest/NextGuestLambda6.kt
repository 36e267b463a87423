/*
 * Maps one untyped value to another. Each branch casts its input to the type it expects, so a
 * stream paired with the wrong count throws ClassCastException. The outputs are stream wrappers,
 * NextGuestState values, queue counts, booleans used as filter tests, or fields read from config
 * and message objects.
 */
package io.wondrous.sns.nextguest

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.wondrous.sns.data.config.LevelsConfig
import io.wondrous.sns.data.config.NextGuestConfig
import io.wondrous.sns.data.config.NextGuestFaceObscureConfig
import io.wondrous.sns.data.exception.nextdate.NextDateInQueueException
import io.wondrous.sns.data.model.nextguest.NextGuestClientStatus
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestContestantEndMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestContestantStartMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestEndedMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestQueueUpdatedMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestRealtimeMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestStartedMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestUpdatedMessage
import io.wondrous.sns.data.rx.Result

// Shared mapper for the view model's streams; count picks which mapping is applied.
internal class NextGuestLambda6(val count: Int) : (Any?) -> Any? {

    /**
     * The model argument is not stored. Only count is kept, so instances built through either
     * constructor behave the same.
     */
    constructor(model: NextGuestLiveViewModel, count: Int) : this(count)

    override operator fun invoke(p0: Any?): Any? =
        when (count) {
            0 -> {
                val result = p0 as Result<*>
                // A successful Result becomes a one-item Observable of its data, and a failed one
                // becomes an empty Observable, so a failure emits nothing downstream instead of an
                // error.
                if (result.isSuccess()) Observable.just(result.data) else ObservableEmpty.INSTANCE
            }
            1 -> {
                // A started message produces a Waiting state keyed by that game's id.
                NextGuestState.Waiting((p0 as NextGuestStartedMessage).nextGuestGameData.gameId)
            }
            2 -> {
                // The cast only checks the type. Any ended message here, or Unit in counts 3 and
                // 4, maps to GameEnded.
                p0 as NextGuestEndedMessage
                NextGuestState.GameEnded
            }
            3 -> {
                p0 as Unit
                NextGuestState.GameEnded
            }
            4 -> {
                p0 as Unit
                NextGuestState.GameEnded
            }
            5 -> {
                (p0 as NextGuestQueueUpdatedMessage).queueCount
            }
            6 -> {
                (p0 as SnsNextGuestFeature).queueCount
            }
            7 -> {
                p0 as NextGuestState.GameEnded
                // A GameEnded state resets the queue count to 0.
                0
            }
            8 -> {
                (p0 as NextGuestConfig).viewerQueueCountEnabled
            }
            9 -> {
                // Negates the incoming Boolean, so an input of true yields false.
                !(p0 as Boolean)
            }
            10 -> {
                (p0 as NextGuestRealtimeMessage).application
            }
            11 -> {
                (p0 as NextGuestClientStatus).wasParticipant
            }
            12 -> {
                (p0 as NextGuestState) is NextGuestState.ContestantEndAnimation
            }
            // True only for a positive count. An input of 0 or a negative number gives false.
            13 -> {
                (p0 as Int) > 0
            }
            14 -> {
                // Passes a Boolean through unchanged. Any non-Boolean input throws on the cast.
                p0 as Boolean
            }
            15 -> {
                val message = p0 as NextGuestRealtimeMessage
                // True for contestant start and contestant end messages, and false for every other
                // realtime message.
                message is NextGuestContestantStartMessage || message is NextGuestContestantEndMessage
            }
            16 -> {
                (p0 as SnsNextGuestFeature).type
            }
            17 -> {
                // Counts 17 and 20 both delegate to the view model's isGameActive check.
                NextGuestLiveViewModel.isGameActive(p0 as NextGuestState)
            }
            18 -> {
                NextGuestState.Waiting(p0 as String)
            }
            19 -> {
                (p0 as Throwable) !is NextDateInQueueException
            }
            20 -> {
                NextGuestLiveViewModel.isGameActive(p0 as NextGuestState)
            }
            21 -> {
                val state = p0 as NextGuestState
                // True only when the state is ContestantInBox and that contestant is the current
                // user.
                state is NextGuestState.ContestantInBox && state.isCurrentUser
            }
            22 -> {
                (p0 as NextGuestStartedMessage).nextGuestGameData.allowRepeats
            }
            23 -> {
                (p0 as NextGuestUpdatedMessage).nextGuestGameData.allowRepeats
            }
            24 -> {
                (p0 as NextGuestConfig).faceObscureConfig
            }
            25 -> {
                val config = p0 as NextGuestFaceObscureConfig
                // Both flags must be set. If enabled is true but enabledForJuniorViewerLevel is
                // false, the result is false.
                config.enabled && config.enabledForJuniorViewerLevel
            }
            26 -> {
                (p0 as NextGuestFaceObscureConfig).blurRadius
            }
            27 -> {
                (p0 as NextGuestConfig).joinButtonEnabled
            }
            // Any count above 28, or any negative count, falls through to the else branch, which
            // reads enabledForViewer from LevelsConfig.
            28 -> {
                (p0 as NextGuestConfig).hostSettings
            }
            else -> {
                (p0 as LevelsConfig).enabledForViewer
            }
        }
}
