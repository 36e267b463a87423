package io.wondrous.sns.rewards

/**
 * Timing rules of the reward menu.
 */
class RewardModel {
    companion object {
        /** Hours after the latest purchase before the reward tooltip may show again. */
        const val TIME_SINCE_PURCHASE_BEFORE_SHOWING_REWARD_TOOLTIP_IN_HOURS = 24L
    }
}
