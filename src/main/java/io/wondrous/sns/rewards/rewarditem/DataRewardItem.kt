/*
 * A reward item whose icon, description and earn-text string ids come from the constructor, with
 * an optional payout amount that defaults to null.
 */
package io.wondrous.sns.rewards.rewarditem

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.wondrous.sns.data.model.rewards.RewardType

data class DataRewardItem(
    override val type: RewardType,
    @DrawableRes override val icon: Int,
    @StringRes override val description: Int,
    @StringRes val earnText: Int,
    val buttonPayoutAmount: Int? = null
) : RewardItem()
