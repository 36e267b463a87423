/*
 * Sends guest gifts through the broadcast view model's onSendGuestGift subject, using the
 * broadcast id, user id and guest first name fixed at construction. Plain gifts are sent at once
 * with no text. Customizable gifts open a text-entry dialog whose callback, onTextAdded, sends the
 * same parameters plus the entered text.
 */
package io.wondrous.sns.economy

import androidx.fragment.app.FragmentManager

import io.wondrous.sns.GiftSelectedListener
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.chat.input.CustomizableGiftFragment
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.gifts.SendGuestGiftParams

class GuestGiftSelectedListener(
        private val fragmentManager: FragmentManager,
        private val viewModel: BroadcastViewModel,
        private val broadcastId: String,
        @TmgUserId private val tmgUserId: String,
        private val guestFirstName: String?
) : GiftSelectedListener, CustomizableGiftFragment.Callback {

    override fun onGiftSelected(product: VideoGiftProduct, trackingInfo: ProductTrackingInfo) {
        // Customizable gifts first ask for text; the gift is sent from onTextAdded
        if (product.isCustomizable) {
            CustomizableGiftFragment
                    .newInstance(product.id, broadcastId, trackingInfo)
                    .apply {
                        show(this@GuestGiftSelectedListener.fragmentManager, "CustomizableGiftFragment")
                        callback = this@GuestGiftSelectedListener
                    }
        } else {
            // The trailing null means the gift carries no custom text.
            viewModel.onSendGuestGift.onNext(SendGuestGiftParams(broadcastId, tmgUserId, product, trackingInfo, guestFirstName, null))
        }
    }

    override fun onTextAdded(product: VideoGiftProduct, trackingInfo: ProductTrackingInfo, text: String) {
        // Builds the parameters from the product and tracking info handed back by the dialog; the
        // listener keeps no per-gift state between the two calls.
        viewModel.onSendGuestGift.onNext(SendGuestGiftParams(broadcastId, tmgUserId, product, trackingInfo, guestFirstName, text))
    }

}
