/*
 * Reports a long click on a gift cell to the listener only when the bound product is premium or
 * has Lottie animation media. This is the opposite of the condition GiftBatchCallback uses, and
 * the click is always consumed.
 */
package io.wondrous.sns.ui.adapters

import android.view.View
import io.wondrous.sns.economy.LockableVideoGiftProduct

class GiftProductLongClickListener(
    private val holder: GiftProductViewHolder,
    private val listener: OnProductLongClickListener<LockableVideoGiftProduct>
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        holder.item?.product?.run {
            if(isPremium || lottieAnimationMedia != null) {
                listener.onProductLongClicked(holder.item!!)
            }
        }
        return true
    }
}
