/*
 * Reads bidding settings from a reward config container, wrapping each entry under
 * bidding.providers in a BidderConfig.
 */
package io.wondrous.sns.data.model.rewards

import io.wondrous.sns.data.config.RewardConfigContainer

class BiddingConfig(
    private val config: RewardConfigContainer
) {
    val biddingProviders : List<BidderConfig>
        get() = config.getList("bidding.providers").map { BidderConfig(it) }

    /**
     * Rebuilds the provider list on every check.
     */
    val isEnabled : Boolean
        get() = biddingProviders.isNotEmpty()

    val timeoutMillis: Long
        get() = config.getInt("timeoutMillis").toLong()
}
