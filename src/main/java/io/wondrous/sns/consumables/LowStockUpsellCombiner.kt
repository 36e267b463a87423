/*
 * Decides whether to offer the low-stock upsell: it does so only for non-broadcasters, when the
 * config is enabled and the count is below the threshold. For example, with a threshold of 5, a
 * count of 4 gives true and a count of 5 gives false.
 */
package io.wondrous.sns.consumables

import io.wondrous.sns.data.config.ConsumableUseItemUpsellConfig

class LowStockUpsellCombiner(args: ConsumablesUseArgs) : (ConsumableUseItemUpsellConfig, Int) -> Boolean {

    private val args: ConsumablesUseArgs = args

    override fun invoke(upsell: ConsumableUseItemUpsellConfig, count: Int): Boolean {
        return !args.isBroadcaster && upsell.isEnabled && upsell.lowStockThreshold > count
    }
}
