/*
 * Wraps one bidding provider's reward config, reading every property anew from the container on
 * each access.
 */
package io.wondrous.sns.data.model.rewards

import io.wondrous.sns.data.config.RewardConfigContainer

class BidderConfig(
    private val config: RewardConfigContainer
) {
    /**
     * Throws NullPointerException when the container has no name value.
     */
    val name: String // Not null
        get() = config.getString("name")!!
    val adUnitId: String?
        get() = config.getString("adUnitId")
    val appKey: String?
        get() = config.getString("appKey")

    val enableLocation: Boolean
        get() = config.getBool("enableLocation")

    val enableTestMode: Boolean
        get() = config.getBool("enableTestMode")
}
