/*
 * Handles clicks on a video-ad upsell, acting on the flow chosen at construction. The VIP flow
 * opens the recharge store sheet with the video-ad menu source. The premium flow tracks that the
 * premium subscription screen was opened, then navigates to the premium subscription purchase
 * screen.
 */
package io.wondrous.sns

import android.view.View

import androidx.core.os.bundleOf

import io.wondrous.sns.chat.store.RechargeBottomSheet
import io.wondrous.sns.data.model.videoads.UpsellFlow
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.economy.TrackingMenuSource
import io.wondrous.sns.tracking.TrackingEvent

import sns.payments.tracking.toTrackableString
import sns.premium.nav.PremiumParams

class LiveBroadcastActivityUpsellClickListener(private val flow: UpsellFlow, private val helper: LiveBroadcastActivityHelperKt) : View.OnClickListener {

    override fun onClick(v: View) {
        when (flow) {
            UpsellFlow.VIP -> {
                with(helper) {
                    RechargeBottomSheet.showStore(supportFragmentManager, RechargeMenuSource.VIDEO_AD)
                }
            }
            UpsellFlow.PREMIUM_SUB -> {
                with(helper.mVideoAdsTracker) {
                    // The tracker here belongs to the helper's video-ad tracker and is reached
                    // through with; the screen source is tagged as the live video ad.
                    tracker.track(TrackingEvent.PREMIUM_SUBSCRIPTION_OPENED,
                            bundleOf("screen_source" to "live_video_ad"))

                    helper.premiumSubscriptionNavigator.navigateToPremiumSubscriptionPurchase(helper.activity, PremiumParams(TrackingMenuSource.VIDEO_AD.toTrackableString()))
                }
            }
        }
    }
}
