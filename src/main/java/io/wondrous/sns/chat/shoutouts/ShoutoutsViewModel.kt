/*
 * Exposes the state of a shoutout composer as Rx streams, fed by two subjects the view pushes
 * into. Text typed into editTextChangedSubject is checked against the live character limit to
 * enable sending. A message pushed to shoutoutSendSelectedSubject is sent for broadcastId, and its
 * result is split into success and error streams. Config and balance are replayed and ref-counted,
 * so their subscribers share one upstream subscription.
 */
package io.wondrous.sns.chat.shoutouts

import com.meetme.util.annotation.Mockable
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.onErrorComplete
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.chat.ShoutoutBalanceUseCase
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ShoutoutsRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.tracking.BroadcastTracker
import javax.inject.Inject
import javax.inject.Named

@Mockable
class ShoutoutsViewModel @Inject constructor(
    @Named("broadcastId") val broadcastId: String,
    configRepository: ConfigRepository,
    videoRepository: VideoRepository,
    val shoutoutsRepository: ShoutoutsRepository,
    private val broadcastTracker: BroadcastTracker,
    shoutoutBalanceUseCase: ShoutoutBalanceUseCase
) : RxViewModel() {

    val shoutoutSendSelectedSubject = PublishSubject.create<String>()

    // Configuration
    private val shoutoutsConfig = configRepository.liveConfig
        .map { it.shoutoutsConfig }
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    val shoutoutMaxCharacters = shoutoutsConfig.map { it.maxCharacterCount }

    // Shoutout Balance
    private val balanceResult = shoutoutBalanceUseCase.getBalance().toResult()
        .replay()
        .refCount()
    /**
     * Both streams come from the one replayed balance result, so subscribing to both fetches the
     * balance once.
     */
    val shoutoutsBalance = balanceResult.success()
    val shoutoutsBalanceError = balanceResult.error()

    // Edit Text
    val editTextChangedSubject = PublishSubject.create<String>()

    /**
     * withLatestFrom drops any text typed before the config has emitted, so the button state
     * appears only once a limit is known.
     */
    val sendButtonEnabled = editTextChangedSubject
        .withLatestFrom(shoutoutsConfig.map { it.maxCharacterCount },
            BiFunction<String, Int, Boolean> {
                    editTextMessage: String, maxLength: Int ->
                val message = editTextMessage.trim()
                // With a limit of 10, "  hello  " trims to "hello" (5 chars) and enables sending,
                // while "   " trims to empty and disables it.
                message.isNotEmpty() && message.length <= maxLength
            })
        .distinctUntilChanged()

    // Sending
    private val sendResult = shoutoutSendSelectedSubject
        .switchMapSingle { message ->
            shoutoutsRepository.sendShoutout(message = message, broadcastId = broadcastId).toResult()
        }
        .share()
    /**
     * switchMapSingle drops a pending send's result when a newer message arrives. share() makes
     * these two streams observe one send per message rather than each starting its own.
     */
    val shoutoutSent = sendResult.success()
    val shoutoutSendError = sendResult.error()

    // A sent shoutout is not tracked: this version's BroadcastTracker has no shoutout event
    // (requested from the tracker's owner; see notes/requests.md).

    companion object
}
