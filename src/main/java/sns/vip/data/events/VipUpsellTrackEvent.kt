/*
 * Defines the opened, closed and buy-currency-clicked VIP upsell logged events, each tied to a
 * badge tier. The sealed parent builds a shared tracking bundle from that tier, so each subclass
 * only sets its eventName.
 */
package sns.vip.data.events

import android.os.Bundle
import androidx.core.os.bundleOf
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.logger.SnsLoggedEvent
import sns.experimental.SnsInternal

@SnsInternal
sealed class VipUpsellTrackEvent(open val tier: SnsBadgeTier) : SnsLoggedEvent {

    @SnsInternal
    data class VipUpsellOpenedTrackEvent(override val tier: SnsBadgeTier) : VipUpsellTrackEvent(tier) {
        override val eventName = "VIP Upsell opened"
    }

    @SnsInternal
    data class VipUpsellClosedTrackEvent(override val tier: SnsBadgeTier) : VipUpsellTrackEvent(tier) {
        override val eventName = "VIP Upsell closed"
    }

    @SnsInternal
    data class VipUpsellBuyCurrencyClickedTrackEvent(override val tier: SnsBadgeTier) :
        VipUpsellTrackEvent(tier) {
        override val eventName = "VIP Upsell Buy Currency clicked"
    }

    /**
     * Rebuilt on every read. For example, TIER_2 gives a screen_name of purple_vip_upsell.
     */
    val trackingBundle: Bundle
        get() = bundleOf("screen_name" to when (tier) {
            SnsBadgeTier.TIER_1 -> "green_vip_upsell"
            SnsBadgeTier.TIER_2 -> "purple_vip_upsell"
            SnsBadgeTier.TIER_3 -> "black_vip_upsell"
            else -> null
        })
}
