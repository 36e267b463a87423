/*
 * Loads one consumable product by id on the io scheduler. It exposes the product's options, its
 * name, and a message resource for load failures to the drop-rate dialog. All three come from one
 * replayed, ref-counted stream, so late subscribers still receive values that were already loaded.
 */
package io.wondrous.sns.droprate.mysterybox

import com.meetme.utils.rxjava.toResult
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.error
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.consumables.ConsumablesMysteryBox
import io.wondrous.sns.data.model.gifts.ProductOptions
import io.wondrous.sns.droprate.AbsDropRateViewModel
import javax.inject.Inject

class MysteryBoxDropRateViewModel @Inject constructor(
    giftsRepository: GiftsRepository,
    args: MysteryBoxDropRateArgs
) : AbsDropRateViewModel() {

    override val mergeDuplicates = false

    override val productOptions: Observable<ProductOptions>
    override val productError: Observable<Int>

    val productName: Observable<String>

    init {
        // ofType drops products that are not mystery boxes, so for such an id neither options nor
        // name ever emit.
        val mysteryBox = giftsRepository.getConsumablesProductById(args.productId)
            .ofType(ConsumablesMysteryBox::class.java)
            .toResult()
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()

        // shared by the options and the name so the product is loaded once
        val loadedMysteryBox = mysteryBox.success()
            .replay()
            .refCount()

        productOptions = loadedMysteryBox
            .map { box -> box.details.productOptions }

        // Whatever the failure, its cause is discarded and the same unexpected-error string id is
        // emitted.
        productError = mysteryBox.error().map { sns.common.ui.R.string.sns_error_unexpected }
        productName = loadedMysteryBox.map { box -> box.name }
    }
}
