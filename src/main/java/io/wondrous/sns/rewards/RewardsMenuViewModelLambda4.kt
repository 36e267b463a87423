/*
 * Implements single-argument steps of RewardsMenuViewModel, chosen by classId, using the model's
 * live config, dpi, factory and clock. Ids 0 and 1 map the live config to an Int, or through id 2
 * to an icon path. Id 3 drops UnknownRewardItem pairs, and any other id checks the day difference.
 */
package io.wondrous.sns.rewards

import io.wondrous.sns.data.config.RewardPlacementConfigV2
import io.wondrous.sns.rewards.rewarditem.UnknownRewardItem
import io.wondrous.sns.util.DateUtils
import java.util.Date
import sns.rewards.RewardProvider

class RewardsMenuViewModelLambda4(private val model: RewardsMenuViewModel, private val classId: Int) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any =
        when (classId) {
            // The Boolean cast only checks the argument's type; its value is not used.
            0 -> {
                p1 as Boolean
                model.livePlacementConfig
                    .map(RewardsMenuViewModelLambda1(RewardsViewModelLambda4(8), 28))
                    .toMaybe()
            }
            1 -> {
                p1 as Boolean
                model.livePlacementConfig
                    .map(RewardsMenuViewModelLambda1(RewardsMenuViewModelLambda4(model, 2), 27))
                    .toMaybe()
            }
            2 -> (p1 as RewardPlacementConfigV2)
                .iconPaths
                .random()
                .replace("[dpi]", model.deviceDpi.toString())
            3 -> (p1 as List<RewardProvider>)
                .mapNotNull { p ->
                    (p to model.factory.create(p))
                        .takeIf { it.second !is UnknownRewardItem }
                }
            else -> Math.abs(DateUtils.getDaysDifference(Date(model.clock.currentTime()), p1 as Date)) >= 1
        }
}
