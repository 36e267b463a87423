package io.wondrous.sns.consumables.mysterybox

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.consumables.ConsumablesUseViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.PaymentsRepository
import io.wondrous.sns.data.consumables.ConsumablesMysteryBox
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import java.io.IOException
import javax.inject.Inject

class ConsumablesUseMysteryBoxViewModel @Inject constructor(
    args: ConsumablesMysteryBoxUseArgs,
    configRepository: ConfigRepository,
    val giftsRepository: GiftsRepository,
    private val inventoryRepository: InventoryRepository,
    paymentsRepository: PaymentsRepository
) : ConsumablesUseViewModel(paymentsRepository, configRepository, args) {

    private val useMysteryBoxSubject = PublishSubject.create<Unit>()
    val animationRepeatSubject = PublishSubject.create<Unit>()
    val animationEndSubject = PublishSubject.create<Unit>()
    private val infoClickedSubject = PublishSubject.create<Unit>()

    /**
     * Shared so each subscriber does not fetch the consumables config again.
     */
    val openNextDelayMillis = configRepository.getConsumablesConfig()
        .map { it.openMysteryBoxNextOnInterval }
        .replay()
        .refCount()

    /**
     * The inventory copy of the box, with its current quantity, replaces the catalog product when
     * the inventory contains it. Otherwise the catalog product is used. Shared because many
     * streams below derive from it.
     */
    private val mysteryBoxProduct = giftsRepository.getConsumablesProductById(args.productId)
        .ofType(ConsumablesMysteryBox::class.java)
        .switchMap { mysteryBox ->
            inventoryRepository.userInventory.map { it.find(mysteryBox) ?: mysteryBox }
        }
        .distinctUntilChanged()
        .replay()
        .refCount()

    val animationUrl = mysteryBoxProduct.map { it.animationUrl }
    val description = mysteryBoxProduct.map { it.description }
    val quantity = mysteryBoxProduct.map { it.qty }
    override val consumableQuantity = quantity
    override val consumableSku = Observable.just(args.consumableSku ?: "")
    val title = mysteryBoxProduct.map { it.title }

    /**
     * switchMapSingle drops the result of a use still in flight when a new one starts. Replay and
     * refCount share each use between the success and error streams, so one tap makes one call.
     */
    private val useMysteryBox = useMysteryBoxSubject.switchMapSingle {
        paymentsRepository.useMysteryBox(args.productId, null)
    }
        .replay()
        .refCount()

    /**
     * withLatestFrom drops a success that arrives before the product has emitted.
     */
    val useMysteryBoxSuccess = useMysteryBox.success().withLatestFrom(mysteryBoxProduct) { acquiredItem, mysteryBox ->
        MysteryBoxWinArgs(acquiredItem, mysteryBox)
    }.replay().refCount()

    private val useMysteryBoxError = useMysteryBox.error().replay().refCount()

    val errorMaintenance = useMysteryBoxError.ofType(TemporarilyUnavailableException::class.java).map { }
    val errorNetwork = useMysteryBoxError.filter {
        it is IOException
    }.map { }
    /**
     * This also emits for a TemporarilyUnavailableException that is not an IOException, alongside
     * errorMaintenance.
     */
    val errorUnknown = useMysteryBoxError.filter {
        it !is IOException
    }.map { }

    private val startAnimationFrame = useMysteryBoxSubject.map {
        ConsumablesMysteryBoxAnimMarkers.START_ANIMATION_FRAME_TAG
    }

    // after a successful use, the next animation repeat moves on to the end part
    private val playEndAnimationFrame = useMysteryBoxSuccess.switchMap {
        animationRepeatSubject.map { ConsumablesMysteryBoxAnimMarkers.PLAY_END_ANIMATION_FRAME_TAG }.take(1)
    }

    /**
     * Each success arms one final-frame marker, taken from the next animation end. It is shared so
     * the single-frame chain, frameUpdates and playAnimation see the same emission.
     */
    private val playEndAnimationFinalFrame = useMysteryBoxSuccess.switchMap {
        animationEndSubject.map { ConsumablesMysteryBoxAnimMarkers.PLAY_END_ANIMATION_FINAL_FRAME_TAG }.take(1)
    }.replay().refCount()

    /**
     * The animation end after the final frame gives the single-frame marker, once per final frame.
     */
    private val playEndAnimationSingleFrame = playEndAnimationFinalFrame.switchMap {
        animationEndSubject.map { ConsumablesMysteryBoxAnimMarkers.PLAY_END_ANIMATION_SINGLE_FRAME_TAG }.take(1)
    }

    val frameUpdates = Observable.merge(
        startAnimationFrame,
        playEndAnimationFrame,
        playEndAnimationFinalFrame,
        playEndAnimationSingleFrame
    )

    val playAnimation = Observable.merge(
        startAnimationFrame,
        playEndAnimationFinalFrame,
        playEndAnimationSingleFrame
    ).map { }
    val playYouWonAnimation = playEndAnimationFinalFrame.map { }

    val openDropRate = infoClickedSubject.withLatestFrom(
        mysteryBoxProduct,
        BiFunction<Unit, ConsumablesMysteryBox, MysteryBoxDropInfoArgs> { _, mysteryBox ->
            MysteryBoxDropInfoArgs(mysteryBox)
        }
    )

    val youWonAnimationEndSubject = PublishSubject.create<Unit>()

    /**
     * A box whose shouldShowOpenNext() is false produces no emission.
     */
    val showOpenNext = youWonAnimationEndSubject.withLatestFrom(
        mysteryBoxProduct,
        BiFunction<Unit, ConsumablesMysteryBox, Boolean> { _, mysteryBox ->
            mysteryBox.shouldShowOpenNext()
        }
    ).switchIfTrueOrEmpty { openNextDelayMillis.map { } }

    fun onUseMysteryBox() {
        useMysteryBoxSubject.onNext(Unit)
    }

    fun onInfoClicked() {
        infoClickedSubject.onNext(Unit)
    }

    fun onAnimationRepeat() {
        animationRepeatSubject.onNext(Unit)
    }

    fun onAnimationFinished() {
        animationEndSubject.onNext(Unit)
    }

    fun onYouWonAnimationFinished() {
        youWonAnimationEndSubject.onNext(Unit)
    }

    companion object
}
