/*
 * Configures the shared gift menu dialog for chat by supplying the chat view model class, tracking
 * info tagged "chat" and a recharge-menu source read back from the fragment arguments. Create it
 * through newInstance, which stores that source under the key the rechargeMenuSource getter reads;
 * a bare instance would fail on that read. Each resume logs a gift-menu-opened-from-chat event.
 */
package io.wondrous.sns.economy

import android.os.Bundle
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.tracking.TrackingEvent

class ChatGiftMenuDialogFragment : AbsGiftMenuDialogFragment<ChatGiftsMenuViewModel>() {
    /**
     * Built once per fragment and returned by every trackingInfo read.
     */
    private val chatTrackingInfo = ProductTrackingInfo(source = "chat")

    override val viewModelClass: Class<ChatGiftsMenuViewModel>
        get() = ChatGiftsMenuViewModel::class.java

    override val trackingInfo: ProductTrackingInfo
        get() = chatTrackingInfo

    /**
     * A missing key yields null, and the cast then throws, so this relies on newInstance having
     * stored a value.
     */
    override val rechargeMenuSource: RechargeMenuSource
        get() = requireArguments().getSerializable("key_recharge_menu_source") as RechargeMenuSource

    override fun onResume() {
        super.onResume()
        tracker.track(TrackingEvent.GIFT_MENU_OPENED_FROM_CHAT)
    }

    companion object {
        /**
         * Create a new [ChatGiftMenuDialogFragment] with the given [showBuySendButton] and [source] information.
         * The source defaults to RechargeMenuSource.CHAT
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            showBuySendButton: Boolean,
            source: RechargeMenuSource? = null,
            @TmgUserId currentChatMessageOwnerUserId: String? = null
        ): ChatGiftMenuDialogFragment {
            // Copies the base class's argument bundle so the recharge source can be added next to
            // its entries.
            val args = Bundle(
                createArguments(
                    showBuySendButton,
                    false,
                    true,
                    false,
                    currentChatMessageOwnerUserId
                )
            ).apply {
                // A null source falls back to CHAT, so the getter never reads null.
                putSerializable("key_recharge_menu_source", source ?: RechargeMenuSource.CHAT)
            }
            return ChatGiftMenuDialogFragment().apply {
                arguments = args
            }
        }
    }
}
