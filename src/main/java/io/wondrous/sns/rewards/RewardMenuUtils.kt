/*
 * Emits whether the window after the latest purchase has passed, and treats a missing purchase as
 * passed.
 */
package io.wondrous.sns.rewards

import io.reactivex.Single
import io.wondrous.sns.data.PurchaseInfoRepository
import java.util.concurrent.TimeUnit

class RewardMenuUtils {
    companion object {
        @JvmStatic
        fun hasRequiredTimeSincePurchaseElapsed(purchaseInfoRepository: PurchaseInfoRepository): Single<Boolean> {
            return purchaseInfoRepository.getLatestPurchase()
                .map {
                    // For example, if the constant were 24, a purchase at t ends its window at t +
                    // 86,400,000 ms.
                    val gracePeriodEndsAt = it.timestamp + TimeUnit.HOURS.toMillis(RewardModel.TIME_SINCE_PURCHASE_BEFORE_SHOWING_REWARD_TOOLTIP_IN_HOURS)
                    // The comparison is strict, so a check landing exactly on the window end still
                    // emits false.
                    gracePeriodEndsAt < System.currentTimeMillis()
                }
                // no purchase yet counts as elapsed
                .switchIfEmpty(Single.just(true))
        }
    }
}
