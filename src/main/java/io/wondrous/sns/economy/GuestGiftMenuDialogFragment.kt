package io.wondrous.sns.economy

import io.wondrous.sns.tracking.TrackingEvent

class GuestGiftMenuDialogFragment : AbsGiftMenuDialogFragment<GuestVideoGiftsMenuViewModel>() {

    companion object

    /**
     * The argument must be present and a RechargeMenuSource, or this cast throws.
     */
    override fun getRechargeMenuSource(): RechargeMenuSource =
        requireArguments().getSerializable("key_recharge_menu_source") as RechargeMenuSource

    override fun getViewModelClass() = GuestVideoGiftsMenuViewModel::class.java

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only the first open.
        tracker.track(TrackingEvent.GIFT_MENU_OPENED_FROM_GUEST)
    }
}
