/*
 * Drives the screen for using a consumable boost. It turns the launch arguments and the
 * consumables config into one mode (use, replace or multi-use) and exposes display streams for
 * each mode. The active and new boost are single-item replayed streams, the mode comes from
 * zipping them, and each per-mode flow passes data only when its mode matches. The UI pushes
 * events into the public subjects: a picked number feeds the multi-use count, and a use event
 * reads that count once and calls the gifts repository. Whether that call succeeds or fails, it
 * ends in onDismiss, and failures also go to errorUseBoostSubject.
 */
package io.wondrous.sns.consumables.useboost

import android.os.Bundle
import com.meetme.utils.rxjava.defined
import com.selvetor.di.viewmodel.savedState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.consumables.ConsumablesUseViewModel
import io.wondrous.sns.consumables.useboost.data.UseBoostArgs
import io.wondrous.sns.consumables.useboost.data.UseBoostData
import io.wondrous.sns.consumables.useboost.data.UseBoostPreference
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.PaymentsRepository
import io.wondrous.sns.data.consumables.boost.ConsumablesBoostType
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.tracker.SnsTracker
import sns.option.Option
import sns.option.toOption
import javax.inject.Inject
import javax.inject.Named

class ConsumablesUseBoostViewModel @Inject constructor(
    val giftsRepository: GiftsRepository,
    paymentsRepository: PaymentsRepository,
    useBoostPreference: UseBoostPreference,
    tracker: SnsTracker,
    configRepository: ConfigRepository,
    @Named
    useBoostArgs: UseBoostArgs
) : ConsumablesUseViewModel(paymentsRepository, configRepository, useBoostArgs) {

    /**
     * Starts at 1 and is overwritten on every count change, so multiUseCount restarts from the
     * last chosen number when it is subscribed again.
     */
    private var savedMultiUseCount by savedState(1)

    val newBoostData = useBoostArgs.newBoost

    val dismissSubject = PublishSubject.create<Unit>()
    val useBoostSubject = PublishSubject.create<Unit>()
    val errorUseBoostSubject = PublishSubject.create<Throwable>()

    /**
     * replay().refCount() lets several subscribers share the one emission while any of them stays
     * subscribed.
     */
    val activeBoostObservable =
        Observable.just(useBoostArgs.activeBoostOption.toOption()).replay().refCount()
    val newBoostObservable =
        Observable.just(newBoostData).replay().refCount()

    enum class Mode {
        USE, REPLACE, MULTI_USE
    }

    val multiUseCountChangedSubject = PublishSubject.create<Int>()
    val multiUseSelectorClickedSubject = PublishSubject.create<Unit>()

    /**
     * Upper bound offered by the multi-use selector, read from the consumables config.
     */
    private val count = configRepository.consumablesConfig.map { it.maxAmountMultiUse }.replay().refCount()

    private val modeObservable = Observable.zip(
        activeBoostObservable,
        newBoostObservable,
        BiFunction { activeBoost: Option<UseBoostData>, newBoost: UseBoostData ->
            when {
                // Multi-use is checked first: a multi-use timed boost with quantity 3 gives
                // MULTI_USE even when another boost is active.
                newBoost.isMultiUse && newBoost.quantity > 1 -> Mode.MULTI_USE
                // Only timed boosts replace, so a non-timed boost with an active one present still
                // gives USE.
                newBoost.boostType == ConsumablesBoostType.TIMED && activeBoost.isDefined() -> Mode.REPLACE
                else -> Mode.USE
            }
        })
        .replay().refCount()

    // Emits when only one boost type should be displayed
    private val newBoostFlow = modeObservable.switchMap {
        // Empty in REPLACE mode, so none of the single-boost streams below emit there.
        if (it != Mode.REPLACE) newBoostObservable else Observable.empty()
    }.replay().refCount()

    // Emits when both Active and New can be displayed
    private val replaceBoostFlow = modeObservable.switchMap {
        // get() is reached only in REPLACE mode, which requires a defined active boost.
        if (it == Mode.REPLACE) activeBoostObservable.map { it.get() } else Observable.empty()
    }.replay().refCount()

    // Should be safe for null since it is emitted only in USE and MULTI_USE cases
    val newBoostAvailableQuantity = newBoostFlow.map { it.quantity }
        .replay().refCount()
    val newBoostName = newBoostFlow.map { it.name }
    val newBoostImageUrl = newBoostFlow.map { it.imageUrl }
    /**
     * Emits only when the boost targets a recipient, while newBoostDescription covers the opposite
     * case, so exactly one of the two emits outside REPLACE.
     */
    val useOnStreamerConfirmation = newBoostFlow.filter { it.recipientUserId != null }.map { }
    val newBoostDescription =
        newBoostFlow.filter { it.recipientUserId == null }.map { it.description.toOption() }
    val replaceBoost = replaceBoostFlow.map { true }
    val replaceBoostImageUrlActive = replaceBoostFlow.map { it.imageUrl }
    /**
     * Reads newBoostObservable directly, so it emits in every mode, not only REPLACE.
     */
    val replaceBoostImageUrlNew = newBoostObservable.map { it.imageUrl }
    val replaceBoostDescriptionVisibility = replaceBoostFlow.map { true }
    val replaceBoostDescription: Observable<Pair<String, String>> =
        Observable.zip(replaceBoostFlow, newBoostObservable,
            BiFunction { active: UseBoostData, new: UseBoostData -> Pair(active.name, new.name) })
    val multiUseBoost = modeObservable.map { it == Mode.MULTI_USE }

    /**
     * defer reads savedMultiUseCount at subscription time, so the latest stored value seeds the
     * stream, and distinctUntilChanged drops a repeated pick of the same number.
     */
    val multiUseCount = Observable.defer {
        multiUseCountChangedSubject.doOnNext {
            savedMultiUseCount = it
        }.startWith(savedMultiUseCount)
    }.distinctUntilChanged().replay().refCount()

    override val consumableQuantity = newBoostAvailableQuantity
    /**
     * A null SKU becomes an empty string.
     */
    override val consumableSku = Observable.just(useBoostArgs.consumableSku ?: "")

    /**
     * Each selector click takes the latest (limit, selection) pair: quantity 7, max 5 and
     * selection 2 give (5, 2). With quantity 1 the Option is none, so defined() filters it out and
     * the click opens nothing.
     */
    val openMultiUse = multiUseSelectorClickedSubject.withLatestFrom(Observable.combineLatest(
        multiUseCount,
        consumableQuantity,
        count,
        Function3<Int, Int, Int, Option<Pair<Int, Int>>> { selectedNumber, quantity, maxAmount ->
            if (quantity > 1) {
                Pair(Math.min(quantity, maxAmount), selectedNumber).toOption()
            } else Option.none()
        }
    ).defined()
    ) { _, pair -> pair }

    /**
     * take(1) reads the current count once per use event, and switchMap drops a still-pending call
     * when a new use event arrives.
     */
    private val replaceFlow = useBoostSubject
        .switchMap {
            multiUseCount.take(1)
        }
        .switchMap {
            // Using a timed boost while another is active replaces the active one on the server.
            giftsRepository.useConsumableProduct(
                productId = newBoostData.id,
                screenSource = newBoostData.screenSource,
                broadcastId = newBoostData.broadcastId,
                count = it,
                recipientUserId = newBoostData.recipientUserId
            ).doOnError { tracker.trackException(IllegalStateException("Replace boost failed", it)) }
                .doOnError { errorUseBoostSubject.onNext(it) }
                // No matter what the result is we dismiss the flow; the error goes to errorUseBoostSubject
                .onErrorResumeNext { Completable.complete() }
                .andThen(Observable.just(Unit))
        }

    /** The number picked in the multi-use selector becomes the count to use. */
    fun onMultiUseNumberSelected(requestKey: String, result: Bundle) {
        // Results without the key are ignored and leave the count unchanged.
        if (result.containsKey(ConsumablesMultiUseSelectorDialogFragment.KEY_SELECTED_NUMBER)) {
            multiUseCountChangedSubject.onNext(result.getInt(ConsumablesMultiUseSelectorDialogFragment.KEY_SELECTED_NUMBER))
        }
    }

    /**
     * Passes only TemporarilyUnavailableException; other errors reach errorUseBoostSubject but not
     * this stream.
     */
    val onTemporarilyUnavailableBoost = errorUseBoostSubject
        .filter { it is TemporarilyUnavailableException }.map { Unit }


    /**
     * Closes on an explicit dismiss or when the use call finishes, whether it succeeded or failed.
     */
    val onDismiss = Observable.merge(dismissSubject, replaceFlow)
}
