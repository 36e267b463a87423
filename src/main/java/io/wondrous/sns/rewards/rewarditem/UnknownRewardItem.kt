/*
 * An item for any given type that reports 0 for both resource ids.
 */
package io.wondrous.sns.rewards.rewarditem

import io.wondrous.sns.data.model.rewards.RewardType

class UnknownRewardItem(override val type: RewardType) : RewardItem() {
    override val description: Int get() = 0
    override val icon: Int get() = 0
}
