/*
 * Merges a VIP status result and a VIP tier result into an optional VipInfo, returning None unless
 * both succeeded. TIER_NONE yields non-VIP progress and the time left until next month starts; any
 * other tier yields combined threshold progress and the time left until the status end date,
 * falling back to next month's start. Times come from the view model clock.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.data.config.ToolsMenuItemType
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.inventory.VipStatus
import io.wondrous.sns.data.model.inventory.combinedThresholdProgress
import io.wondrous.sns.data.model.inventory.nonVipProgress
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.util.DateUtils
import java.util.Calendar
import java.util.Date
import sns.option.Option
import sns.option.toOption

class VipStatusCombiner(private val viewModel: ToolsMenuViewModel) :
    (Result<VipStatus>, Result<SnsBadgeTier>) -> Option<VipInfo> {

    override fun invoke(vipStatusResult: Result<VipStatus>, vipLevelResult: Result<SnsBadgeTier>): Option<VipInfo> {
        if (vipLevelResult.isSuccess && vipStatusResult.isSuccess) {
            val clock = viewModel.clock
            // indexOf gives -1 when VIP_STATUS is absent from the menu items, and that -1 becomes
            // the order.
            val position = viewModel.menuItems.indexOf(ToolsMenuItemType.VIP_STATUS)
            return when (vipLevelResult.data) {
                SnsBadgeTier.TIER_NONE -> {
                    // Non-VIP progress resets at the start of the next month
                    VipInfo(
                        vipLevelResult.data!!,
                        vipStatusResult.data!!.nonVipProgress(),
                        Calendar.getInstance().run {
                            time = Date(clock.currentTime())
                            DateUtils.getNextMonthStartInMillis(this) - clock.currentTime()
                        },
                        position
                    )
                }
                else -> {
                    VipInfo(
                        vipLevelResult.data!!,
                        vipStatusResult.data!!.combinedThresholdProgress(),
                        (vipStatusResult.data!!.endDate ?: Calendar.getInstance().run {
                            time = Date(clock.currentTime())
                            DateUtils.getNextMonthStartInMillis(this)
                        }) - clock.currentTime(),
                        position
                    )
                }
            }.toOption()
        } else {
            return Option.None
        }
    }
}
