/*
 * Bridges two callbacks into ChatInputFragment: a fragment result reopens the gift menu, and text
 * added for a customizable gift is sent as a gift through the view model for the current
 * broadcast.
 */
package io.wondrous.sns.chat.input

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.VideoGiftProduct

class ChatInputFragmentResultListener(
    val fragment: ChatInputFragment
) : FragmentResultListener, CustomizableGiftFragment.Callback {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // getBoolean returns false for a missing key, so a result without the flag leaves the menu
        // closed.
        if (bundle.getBoolean("DISMISS_BY_USER")) {
            fragment.openGiftsMenu()
        }
    }

    override fun onTextAdded(product: VideoGiftProduct?, productTrackingInfo: ProductTrackingInfo?, s: String) {
        fragment.chatInputViewModel.onSendGift(fragment.callback.broadcast, product, productTrackingInfo, s)
    }
}
