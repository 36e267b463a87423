/*
 * Gift menu for guests: it uses the guest view model, reads the recharge source from the arguments
 * the same way as the viewer menu, and tracks a guest-specific event on every resume.
 */
package io.wondrous.sns.economy

import io.wondrous.sns.tracking.TrackingEvent

class GuestGiftMenuDialogFragment : AbsGiftMenuDialogFragment<GuestVideoGiftsMenuViewModel>() {

    companion object {}

    override val rechargeMenuSource: RechargeMenuSource get() =
        requireArguments().getSerializable("key_recharge_menu_source") as RechargeMenuSource

    override val viewModelClass get() = GuestVideoGiftsMenuViewModel::class.java

    override fun onResume() {
        super.onResume()
        tracker.track(TrackingEvent.GIFT_MENU_OPENED_FROM_GUEST)
    }
}
