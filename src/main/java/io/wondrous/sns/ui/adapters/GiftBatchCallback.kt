/*
 * Turns a press-and-hold on a gift cell into batch gifting. Holding starts it for the bound
 * product only when that product is not premium and has no Lottie animation media, and releasing
 * always stops it.
 */
package io.wondrous.sns.ui.adapters

import io.wondrous.sns.economy.LockableVideoGiftProduct
import io.wondrous.sns.util.extensions.data.LongClickAndHoldCallback

class GiftBatchCallback(
    private val holder: GiftProductViewHolder,
    private val giftBatchListener: OnGiftBatchListener<LockableVideoGiftProduct>
) : LongClickAndHoldCallback {
    override fun onHoldStart() {
        holder.item?.product?.run {
            if(!isPremium && lottieAnimationMedia == null) {
                giftBatchListener.startBatchGifting(holder.item!!)
            }
        }
    }

    override fun onHoldFinished() {
        giftBatchListener.stopBatchGifting()
    }
}
