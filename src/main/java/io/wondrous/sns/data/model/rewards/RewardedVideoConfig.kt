/*
 * Rewarded video provider config that adds a countdown flag and an amount, read from the container
 * with defaults of false and 0.
 */
package io.wondrous.sns.data.model.rewards

import io.wondrous.sns.data.config.RewardConfigContainer
import io.wondrous.sns.data.model.RewardProviderConfig

open class RewardedVideoConfig(private val config: RewardConfigContainer) : RewardProviderConfig(config) {

    val showCountdown: Boolean
        get() = config.getBool("showCountdown", false)

    override val amount: Int
        get() = config.getInt("amount", 0)
}
