/*
 * Drives the screen for using a spotlight consumable. Fixed args become display streams, and taps
 * arrive through the public subjects. A use tap becomes a useSpotlight call whose outcome feeds
 * onDismiss. Shared sources use replay().refCount(), so each underlying source is subscribed once
 * while any observer is attached.
 */
package io.wondrous.sns.consumables.usespotlight

import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import com.meetme.utils.rxjava.toUnit
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.consumables.ConsumablesUseViewModel
import io.wondrous.sns.consumables.usespotlight.data.UseSpotlightArgs
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.PaymentsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.SpotlightsRepository
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import sns.option.toOption
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

class ConsumablesUseSpotlightViewModel @Inject constructor(
        @Named spotlightData: UseSpotlightArgs,
        configRepository: ConfigRepository,
        spotlightsRepository: SpotlightsRepository,
        profileRepository: SnsProfileRepository,
        paymentsRepository: PaymentsRepository,
) : ConsumablesUseViewModel(
        paymentsRepository = paymentsRepository,
        configRepository = configRepository,
        args = spotlightData
) {

    private val dismissSubject = PublishSubject.create<Unit>()

    val useSubject = PublishSubject.create<Unit>()

    val infoSubject = PublishSubject.create<Unit>()

    /**
     * Pairs the current user id with the args' broadcast id. The pair feeds both the order and the
     * usability check.
     */
    private val profileSpotlight = profileRepository.currentUserId()
            .subscribeOn(Schedulers.io())
            .map { profileId -> profileId to spotlightData.broadcastId }
            .replay()
            .refCount()

    private val consumablesConfig = configRepository.liveConfig
            .map { it.spotlightConfig }
            .replay()
            .refCount()

    val spotlight = Observable.just(spotlightData)
            .replay()
            .refCount()

    val infoLink = consumablesConfig
            .map { it.infoUrl.toOption() }
            .replay()
            .refCount()

    /**
     * throttleFirst admits at most one tap per second, so taps at 0 s, 0.4 s and 1.2 s place two
     * orders. switchMap disposes a pending order when a newer tap arrives.
     */
    private val startLiveResult = useSubject
            .throttleFirst(1, TimeUnit.SECONDS)
            .flatMap { spotlight.take(1) }
            .switchMap { spotlightArgs ->
                // Each accepted tap is a new order; the spotlight goes to the streamer the menu was
                // opened for, or to the current user outside a broadcast.
                profileSpotlight.take(1).switchMap { (profileId, broadcastId) ->
                    spotlightsRepository.useSpotlight(
                        UUID.randomUUID().toString(),
                        spotlightArgs.productId,
                        spotlightArgs.destination ?: profileId,
                        broadcastId!!
                    ).andThen(Observable.just(Unit))
                }
            }
            .toResult()
            .replay()
            .refCount()

    private val startLiveError = startLiveResult.error()
            .replay()
            .refCount()

    /**
     * Such an error reaches this stream and also onDismiss.
     */
    val onTemporarilyUnavailableBoost = startLiveError
            .filter { it is TemporarilyUnavailableException }
            .toUnit()

    /**
     * Any order outcome closes the screen, whether it succeeds or fails.
     */
    val onDismiss: Observable<Unit> = Observable.merge(
            dismissSubject,
            startLiveResult.success(),
            startLiveError.toUnit()
    )

    val spotlightImage = spotlight.map { it.imageUrl }
    val spotlightTitle = spotlight.map { it.name }
    val spotlightDescription = spotlight.map { it.description }
    val spotlightAvailableCount = spotlight.map { it.quantity }
    val spotlightDuration = spotlight.map { it.duration }
    override val consumableQuantity: Observable<Int> = spotlightAvailableCount
    /**
     * A missing SKU becomes an empty string rather than null.
     */
    override val consumableSku: Observable<String> = spotlight.map { it.consumableSku ?: "" }

    /**
     * withLatestFrom drops info taps until infoLink.defined() has emitted a link.
     */
    val openInfoLink = infoSubject
            .withLatestFrom(infoLink.defined()) { _, link -> link }

    /**
     * zip pairs the single args emission with the first user/broadcast pair, so this emits once.
     * For example, quantity 3 with a broadcast id gives true, while quantity 0 or a null broadcast
     * id gives false.
     */
    val isConsumablesProductUsable: Observable<Boolean> = Observable.zip(
            spotlight,
            profileSpotlight,
            { spotlightArgs, (_, broadcastId) ->
                broadcastId != null && spotlightArgs.quantity > 0
            }
    )
}
