/*
 * Provides two three-argument combiners selected by classId. Id 0 derives the broadcast mode from
 * the active guest statuses, the guest display and the multi-guest config. Any other id decides
 * whether muting is enabled for a given broadcast mode.
 */
package io.wondrous.sns.broadcast.guest

import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.data.config.MultiGuestConfig
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import kotlin.jvm.functions.Function3

class GuestViewModelLambda26(
    val classId: Int
) : Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any =
        when (classId) {
            0 -> {
                val activeGuestStatuses = p1 as List<*>
                val display = p2 as GuestDisplay
                val multiGuestConfig = p3 as MultiGuestConfig

                // For example, one guest gives SingleGuest, and three guests with maxGuestCount 4
                // give MultiGuest(3). Zero guests, or more than the maximum, give Default.
                when (val guestCount = activeGuestStatuses.size) {
                    1 -> BroadcastMode.SingleGuest(display)
                    in (2..multiGuestConfig.maxGuestCount) -> BroadcastMode.MultiGuest(guestCount)
                    else -> BroadcastMode.Default
                }
            }
            else -> {
                val isMultiGuestMuteEnabled = p1 as Boolean
                val isGuestMuteEnabled = p2 as Boolean
                val broadcastMode = p3 as BroadcastMode
                // The flag that matches the mode is returned, and Default always yields false.
                when (broadcastMode) {
                    is BroadcastMode.SingleGuest -> isGuestMuteEnabled
                    is BroadcastMode.MultiGuest -> isMultiGuestMuteEnabled
                    else -> false
                }
            }
        }
}
