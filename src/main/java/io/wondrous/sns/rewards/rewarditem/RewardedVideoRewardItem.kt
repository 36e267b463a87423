/*
 * A rewarded-video item with fixed video icon and menu text resources, typed REWARDEDVIDEO by
 * default.
 */
package io.wondrous.sns.rewards.rewarditem

import io.wondrous.sns.data.model.rewards.RewardType
import sns.rewards.R

class RewardedVideoRewardItem(
    override val type: RewardType = RewardType.REWARDEDVIDEO
) : RewardItem() {
    override val icon: Int = R.drawable.ic_bc_earn_video
    override val description: Int = R.string.sns_reward_menu_video
}
