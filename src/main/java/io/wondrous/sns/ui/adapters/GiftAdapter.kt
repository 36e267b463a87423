/*
 * Shows gift products, creating each holder with the gift item layout, the clock and the ids of
 * its price, text, image, VIP and lock views. Long-click and long-hold batch handlers are attached
 * only when their listeners are given. The current config is handed to each holder as it is
 * created, and a holder's countdown timer is cancelled when its view leaves the window.
 */
package io.wondrous.sns.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.time.SnsClock
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.economy.LockableVideoGiftProduct
import io.wondrous.sns.util.extensions.setOnLongClickAndHoldListener
import sns.core.R

class GiftAdapter(
    val callback: OnProductClickListener<LockableVideoGiftProduct>,
    val longClickListener: OnProductLongClickListener<LockableVideoGiftProduct>?,
    val giftBatchListener: OnGiftBatchListener<LockableVideoGiftProduct>?,
    val clock: SnsClock,
    imageLoader: SnsImageLoader
) : ProductAdapter<LockableVideoGiftProduct, GiftProductViewHolder>(imageLoader) {
    /**
     * Two configs are equal when both the select-mode flag and the SKU list are equal, and
     * hashCode combines the same two fields.
     */
    class Config(
        val isSelectMode: Boolean = false,
        var selectedSkus: List<String> = emptyList<String>()
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Config) return false
            if (isSelectMode != other.isSelectMode) return false
            return if (selectedSkus != other.selectedSkus) false else true
        }

        override fun hashCode(): Int {
            var result: Int = isSelectMode.hashCode()
            result = 31 * result + selectedSkus.hashCode()
            return result
        }

        override fun toString(): String {
            return "Config(isSelectMode=" + isSelectMode + ", selectedSkus=" + selectedSkus + ")"
        }
    }

    /**
     * This adapter hands config to a holder only in onCreateViewHolder, so assigning a new Config
     * later reaches only holders created after that.
     */
    var config: Config = Config()
    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GiftProductViewHolder {
        val holder: GiftProductViewHolder = GiftProductViewHolder(
            clock,
            inflateView(R.layout.sns_gift_item, parent),
            imageLoader,
            callback,
            R.id.sns_gift_item_price,
            -1,
            R.id.sns_gift_item_text,
            R.id.sns_gift_item_image,
            R.id.sns_gift_item_vip,
            R.id.sns_gift_item_lock_icon,
            R.id.sns_gift_item_lock_requirement
        )
        // Each handler is installed only when its listener is non-null, so a missing listener
        // leaves the view without that gesture.
        if (longClickListener != null) {
            holder.clickableView.setOnLongClickListener({ view: View? ->
                holder.callOnLongClickListener(
                    longClickListener
                )
            })
        }
        if (giftBatchListener != null) {
            holder.clickableView
                .setOnLongClickAndHoldListener(1000L) {
                    holder.callOnBatchClickListener(giftBatchListener)
                }
        }
        holder.config = config
        return holder
    }

    /**
     * Cancels and clears the holder's timer before the base detach, so no countdown keeps running
     * for an item that is off screen.
     */
    public override fun onViewDetachedFromWindow(holder: GiftProductViewHolder) {
        val giftHolder = holder as GiftProductViewHolder
        giftHolder.countDownTimer?.cancel()
        giftHolder.countDownTimer = null
        super.onViewDetachedFromWindow(giftHolder)
    }

}
