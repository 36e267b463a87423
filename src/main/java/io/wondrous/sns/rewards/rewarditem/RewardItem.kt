/*
 * Base type for reward menu entries, giving each one a type plus icon and description resource
 * ids, with a factory that builds an item from a RewardProvider.
 */
package io.wondrous.sns.rewards.rewarditem

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.wondrous.sns.data.model.rewards.RewardType
import sns.rewards.RewardProvider

abstract class RewardItem {
    /**
     * This is set to true and has no setter, so it is true for every item.
     */
    val isLoading: Boolean = true

    @get:StringRes
    abstract val description: Int
    @get:DrawableRes abstract val icon: Int
    abstract val type: RewardType

    interface Factory {
        fun create(provider: RewardProvider): RewardItem
    }
}
