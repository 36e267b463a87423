/*
 * Loads one gift from GiftsRepository on the io scheduler. It exposes the gift's product options,
 * a fixed error message if loading fails, and the gift's send limitation.
 */
package io.wondrous.sns.droprate.gift

import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toOption
import com.meetme.utils.rxjava.toResult

import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.model.gifts.SendLimitation
import io.wondrous.sns.droprate.AbsDropRateViewModel

import javax.inject.Inject

class GiftDropRateViewModel @Inject constructor(
    giftsRepository: GiftsRepository,
    args: GiftDropRateArgs
) : AbsDropRateViewModel() {

    /**
     * replay().refCount() lets the success and error branches share a single repository request
     * while anything is subscribed.
     */
    private val giftResult = giftsRepository.getGift(args.source, args.productId)
        .subscribeOn(Schedulers.io())
        .toObservable()
        .toResult()
        .replay()
        .refCount()

    private val gift = giftResult.success().replay().refCount()

    override val productOptions = gift.map { it.productOptions.toOption() }
        .defined()

    /**
     * Any failure maps to the same generic error string.
     */
    override val productError = giftResult.error().map { sns.common.ui.R.string.sns_error_unexpected }

    override val mergeDuplicates: Boolean
        get() = true

    private val giftSendLimit = gift.map { it.sendLimitation }

    val isLimitedGift = giftSendLimit.map { it.isLimited }

    /**
     * A Limited gift yields its count, and any other limitation yields 1.
     */
    val sendCount = giftSendLimit.map {
        // An unlimited gift counts as 1.
        (it as? SendLimitation.Limited)?.count ?: 1
    }

}
