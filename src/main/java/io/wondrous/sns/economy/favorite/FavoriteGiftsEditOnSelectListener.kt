/*
 * Sends taps on unlocked products to the fragment callback's selection subject; taps on locked
 * products, or taps made while no callback is attached, are ignored.
 */
package io.wondrous.sns.economy.favorite

import io.wondrous.sns.economy.LockableVideoGiftProduct
import io.wondrous.sns.ui.adapters.OnProductClickListener

internal class FavoriteGiftsEditOnSelectListener(
    private val fragment: FavoriteGiftsEditFragment
) : OnProductClickListener<LockableVideoGiftProduct> {

    override fun onProductClicked(product: LockableVideoGiftProduct) {
        if (product.isUnlocked) {
            fragment.callback?.productSelectedSubject?.onNext(product)
        }
    }
}
