package io.wondrous.sns.rewards

import io.wondrous.sns.data.model.rewards.RewardType
import io.wondrous.sns.rewards.rewarditem.RewardItem
import io.wondrous.sns.rewards.rewarditem.RewardedVideoRewardItem
import javax.inject.Inject
import sns.rewards.RewardProvider

/**
 * Creates the reward item for a provider, using the default rewarded video item for rewarded video providers.
 */
@Deprecated("")
class DefaultRewardItemFactory @Inject constructor() : RewardItem.Factory {

    override fun create(provider: RewardProvider): RewardItem {
        if (provider.getType().apiName == RewardType.REWARDEDVIDEO.apiName) {
            return RewardedVideoRewardItem()
        }
        return provider.createRewardItem()
    }
}
