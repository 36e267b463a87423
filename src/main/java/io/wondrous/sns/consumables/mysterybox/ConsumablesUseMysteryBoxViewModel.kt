/*
 * Drives a screen that opens a mystery box consumable. It loads the box product, keeps its
 * quantity in step with the user's inventory, sends the use request and turns the outcome into a
 * prize, error signals and a scripted animation sequence. The on* methods push UI events into
 * subjects. Shared streams (replay plus refCount) let every observer see one product load and one
 * request per use. The end of the animation only advances when onAnimationRepeat and
 * onAnimationFinished are called as the player reaches each segment after a successful use.
 */
package io.wondrous.sns.consumables.mysterybox

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.consumables.ConsumablesUseViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.PaymentsRepository
import io.wondrous.sns.data.consumables.ConsumablesMysteryBox
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.droprate.mysterybox.MysteryBoxDropRateArgs
import java.io.IOException
import java.util.concurrent.TimeUnit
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
     * Replayed so each open-next timer in showOpenNext gets the configured delay while the stream
     * stays subscribed.
     */
    val openNextDelayMillis = configRepository.getConsumablesConfig()
        .map { it.mysteryBoxConfig.openNextDelayMillis }
        .replay()
        .refCount()

    /**
     * Only a ConsumablesMysteryBox result passes, and each inventory emission re-derives the box;
     * switchMap drops the inventory stream of an older product emission.
     */
    private val mysteryBoxProduct = giftsRepository.getConsumablesProductById(args.productId)
        .ofType(ConsumablesMysteryBox::class.java)
        .switchMap { mysteryBox ->
            inventoryRepository.getUserInventory().map { inventory ->
                if (inventory.skus.contains(mysteryBox.productSku)) {
                    // Rebuilt through copy with the inventory's count for that SKU; a SKU missing
                    // from inventory keeps the product's own value.
                    mysteryBox.copy(inventory.getQuantity(mysteryBox.productSku))
                } else {
                    mysteryBox
                }
            }
        }
        .distinctUntilChanged()
        .replay()
        .refCount()

    val animationUrl = mysteryBoxProduct.map { it.details.lottieAnimationUrl }
    val description = mysteryBoxProduct.map { it.description ?: "" }
    val quantity = mysteryBoxProduct.map { it.quantity }
    override val consumableQuantity = quantity
    /**
     * A null SKU becomes an empty string, so this always emits exactly one value.
     */
    override val consumableSku = Observable.just(args.consumableSku ?: "")
    val title = mysteryBoxProduct.map { it.name }

    /**
     * switchMapSingle means a second use while one is pending drops the earlier response. toResult
     * keeps failures as values for success() and error() to split, so later uses still run after a
     * failure.
     */
    private val useMysteryBox = useMysteryBoxSubject.switchMapSingle {
        giftsRepository.useMysteryBox(args.productId)
            .toResult()
            .subscribeOn(Schedulers.io())
    }
        .replay()
        .refCount()

    /**
     * withLatestFrom drops a success that arrives before the product has emitted.
     */
    val useMysteryBoxSuccess = useMysteryBox.success().withLatestFrom(mysteryBoxProduct) { wonId, mysteryBox ->
        // The box's option for the won id names the prize; with no awards the amount is null.
        val productOption = mysteryBox.details.productOptions.getProductOption(wonId)!!
        val award = productOption.awards.firstOrNull()
        MysteryBoxWinArgs(productOption.name, award?.amount, productOption.thumbnail)
    }.replay().refCount()

    private val useMysteryBoxError = useMysteryBox.error().replay().refCount()

    val errorMaintenance = useMysteryBoxError.ofType(TemporarilyUnavailableException::class.java).map { }
    /**
     * IO failures are reported as network errors.
     */
    val errorNetwork = useMysteryBoxError.filter {
        it is IOException
    }.map { }
    /**
     * This does not emit for a TemporarilyUnavailableException, which errorMaintenance reports
     * instead.
     */
    val errorUnknown = useMysteryBoxError.filter {
        it !is IOException && it !is TemporarilyUnavailableException
    }.map { }

    // the box rocks in a loop while the use request runs
    private val startAnimationFrame = useMysteryBoxSubject.map {
        ConsumablesMysteryBoxAnimMarkers("box-rocking-LOOPSTART", "box-rocking-LOOPEND", -1)
    }

    // after a successful use, the next animation repeat moves on to the end part
    private val playEndAnimationFrame = useMysteryBoxSuccess.switchMap {
        animationRepeatSubject.map { ConsumablesMysteryBoxAnimMarkers("box-rocking-LOOPEND", "box-gem-TEXTFADEIN", 0) }.take(1)
    }

    /**
     * Fired by the first animation end after a success, independently of playEndAnimationFrame. It
     * is shared because three streams read it.
     */
    private val playEndAnimationFinalFrame = useMysteryBoxSuccess.switchMap {
        animationEndSubject.map { ConsumablesMysteryBoxAnimMarkers("box-gem-TEXTFADEIN", "box-shine-LOOPSTART", 0) }.take(1)
    }.replay().refCount()

    /**
     * The next animation end after the reveal starts the looping shine segment.
     */
    private val playEndAnimationSingleFrame = playEndAnimationFinalFrame.switchMap {
        animationEndSubject.map { ConsumablesMysteryBoxAnimMarkers("box-shine-LOOPSTART", "box-shine-LOOPEND", -1) }.take(1)
    }

    val frameUpdates = Observable.merge(
        startAnimationFrame,
        playEndAnimationFrame,
        playEndAnimationFinalFrame,
        playEndAnimationSingleFrame
    )

    /**
     * Leaves out playEndAnimationFrame, so the hand-off from rocking to reveal only updates frames
     * and doesn't signal playAnimation.
     */
    val playAnimation = Observable.merge(
        startAnimationFrame,
        playEndAnimationFinalFrame,
        playEndAnimationSingleFrame
    ).map { }
    /**
     * The you-won overlay starts together with the gem reveal frame.
     */
    val playYouWonAnimation = playEndAnimationFinalFrame.map { }

    val openDropRate = infoClickedSubject.withLatestFrom(
        mysteryBoxProduct,
        BiFunction<Unit, ConsumablesMysteryBox, MysteryBoxDropRateArgs> { _, mysteryBox ->
            MysteryBoxDropRateArgs(mysteryBox.id, mysteryBox.name)
        }
    )

    /**
     * Its events feed showOpenNext, which reads the latest box quantity at the moment each one
     * fires.
     */
    val youWonAnimationEndSubject = PublishSubject.create<Unit>()

    /**
     * A box with none left produces no emission; otherwise the open-next button comes after the
     * configured delay.
     */
    val showOpenNext: Observable<Boolean> = Observable.merge(
        // a new use hides the button again
        useMysteryBoxSubject.map { false },
        youWonAnimationEndSubject.withLatestFrom(
        mysteryBoxProduct,
        BiFunction<Unit, ConsumablesMysteryBox, Boolean> { _, mysteryBox ->
            mysteryBox.quantity > 0
        }
    ).switchIfTrueOrEmpty { openNextDelayMillis.switchMap { Observable.timer(it, TimeUnit.MILLISECONDS) }.map { true } }
    )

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
