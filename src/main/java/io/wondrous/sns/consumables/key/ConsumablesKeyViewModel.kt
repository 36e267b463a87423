/*
 * Derives name, description and image URL streams from the repository product whose SKU comes from
 * the arguments, and keeps the product only when it is a ConsumablesKey.
 */
package io.wondrous.sns.consumables.key

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.defined

import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.consumables.ConsumablesKey

import javax.inject.Inject
import sns.option.toOption

class ConsumablesKeyViewModel @Inject constructor(
    args: ConsumablesKeyArgs,
    giftsRepository: GiftsRepository
) : ViewModel() {

    /**
     * replay plus refCount lets the three streams below share one repository subscription while
     * any of them is subscribed.
     */
    private val consumable =
        giftsRepository.consumablesProductBySku(args.productSku)
            .ofType(ConsumablesKey::class.java)
            .replay()
            .refCount()

    val name = consumable.map { it.name }
    val description = consumable.map { it.description.toOption() }.defined()
    val imageUrl = consumable.map { it.productImageUrl.toOption() }.defined()
}
