/*
 * Filters VideoGiftProducts against the view model. Id 0 removes onboarding gifts while the
 * model's hideOnboardingGift is set, and any other id removes expired gifts.
 */
package io.wondrous.sns.economy

import io.reactivex.functions.Predicate
import io.wondrous.sns.data.model.VideoGiftProduct

class AbsGiftsMenuViewModelLambda93(
    val model: AbsGiftsMenuViewModel,
    val classId: Int
) : Predicate<Any> {
    override fun test(product: Any): Boolean {
        val product: io.wondrous.sns.data.model.VideoGiftProduct = product as io.wondrous.sns.data.model.VideoGiftProduct
        return when (classId) {
            0 -> {
                if (product.isOnboardingGift) {
                    val hideOnboardingGift: Boolean = model.hideOnboardingGift
                    if (hideOnboardingGift) {
                        false
                    } else {
                        true
                    }
                } else {
                    true
                }
            }
            else -> {
                val expirationTime: Long? = product.expirationTime
                // A null expiration never expires. Otherwise the gift is kept only while its time
                // is strictly later than the clock's current time, so equal times drop it.
                // Example: expiry 1000 with now 999 keeps it, while now 1000 drops it.
                expirationTime == null || expirationTime - model.clock.currentTime() > 0L
            }
        }
    }
}
