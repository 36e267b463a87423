/*
 * Loads one gift for a fixed source and id, reports whether it has a send limit and its count, and
 * manages a per-product do-not-show option. The gift request runs on an io thread and is shared
 * through replay().refCount(), so every derived stream reuses one result while anything is
 * subscribed. The option is enabled only when live config allows it and the gift is not limited.
 * onSpin stores the checked state in the preference before passing each spin event on.
 */
package io.wondrous.sns.mysterywheel

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.model.gifts.SendLimitation
import javax.inject.Inject
import javax.inject.Named

class GameGiftViewModel @Inject constructor(
    @Named productSource: GiftSource,
    @Named productId: String,
    val configRepository: ConfigRepository,
    giftsRepository: GiftsRepository,
    val doNotShowPreference: MysteryWheelDoNotShowPreference
) : ViewModel(){

    data class Product(
        val source: GiftSource,
        val id: String
    )

    val productId = productId
    val product = Product(productSource, productId)
    val infoSubject = PublishSubject.create<Unit>()
    val spinSubject = PublishSubject.create<Unit>()

    val doNotShowCheckedSubject = BehaviorSubject.create<Boolean>()

    /**
     * If every subscriber leaves, refCount drops the upstream, and a later subscriber starts a new
     * getGift request.
     */
    private val giftResult = giftsRepository.getGift(productSource, productId)
        .toObservable()
        .subscribeOn(Schedulers.io())
        .toResult()
        .replay()
        .refCount()

    val gift = giftResult
        .success()
        .replay()
        .refCount()

    private val sendLimitation = gift
        .map { it.sendLimitation }
        .replay()
        .refCount()

    val isLimitedGift = sendLimitation
        .map { it is SendLimitation.Limited }

    val sendCount = sendLimitation
        .map {
            // Unlimited gifts report 0, so a count of 0 alone cannot tell limited from unlimited;
            // check isLimitedGift as well.
            if (it is SendLimitation.Limited) {
                it.count
            } else {
                0
            }
        }

    val giftError = giftResult
        .error()

    /**
     * Emits the fixed product for every info event.
     */
    val navigateToInfo = infoSubject
        .map { product }

    data class DoNotShowState(
        val enabled: Boolean,
        val checked: Boolean
    )

    /**
     * combineLatest emits nothing until both the config and the gift have emitted, and a config
     * error counts as disabled.
     */
    private val doNotShowAllowed = Observable.combineLatest(
            configRepository.getLiveConfig()
                .map { it.mysteryWheelDoNotShowEnabled }
                .onErrorReturnItem(false)
                .subscribeOn(Schedulers.io()),

            isLimitedGift,

            BiFunction { enabled: Boolean, isGiftLimited: Boolean ->
                enabled && !isGiftLimited
            }
        )
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    // The checked flag starts from the stored preference and then follows the user's choice
    val doNotShowState = Observable.combineLatest(
            doNotShowAllowed,
            Observable.concat(
                Observable.fromCallable { doNotShowPreference.get().contains(productId) },
                doNotShowCheckedSubject
            ),
            BiFunction { enabled: Boolean, checked: Boolean ->
                DoNotShowState(
                    enabled = enabled,
                    checked = checked
                )
            }
        )
        .replay()
        .refCount()

    val doNotShowEnabled = doNotShowState
        .map { it.enabled }

    val doNotShowChecked = doNotShowState
        .map { it.checked }

    /**
     * switchMap drops any unfinished preference write from an earlier spin when a new spin
     * arrives, and take(1) reads only the current state.
     */
    fun onSpin() = spinSubject
        .switchMap {
            doNotShowState
                .take(1)
                .doOnNext {
                    doNotShowPreference.apply {
                        val current = get()
                        if (it.checked) {
                            // The preference is written only when membership changes. For example,
                            // if it is checked with a stored set of {x}, the new set becomes {x,
                            // productId}. A LinkedHashSet copy keeps the insertion order.
                            if (productId !in current) {
                                set(LinkedHashSet(current + productId))
                            }
                        } else {
                            if (productId in current) {
                                set(LinkedHashSet(current - productId))
                            }
                        }
                    }
                }
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .andThen(Observable.just(it))
        }
}
