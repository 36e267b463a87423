package io.wondrous.sns.data.economy

import io.wondrous.sns.data.model.Product
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.gifts.SendLimitation

private fun Map<String, TmgGift>.filterFreeOffers(): List<VideoGiftProduct> {
    return values
        .filter(TmgGift::isFreeOffer)
}

private fun Map<String, TmgGift>.filterPurchasable(): List<VideoGiftProduct> {
    return values
        .filter { it.isPurchasable() }
}

/**
 * Onboarding gifts are kept even when they are not purchasable.
 */
private fun Map<String, TmgGift>.filterPurchasableWithFreeOnboardingGift(): List<VideoGiftProduct> {
    return values
        .filter { it.isOnboardingGift() || it.isPurchasable() }
}

/**
 * Drops only Limited gifts whose count is zero or below; gifts with any other limitation are kept.
 */
private fun List<VideoGiftProduct>.filterSendLimitation() =
    filterNot {
        val sendLimitation = it.sendLimitation
        sendLimitation is SendLimitation.Limited && sendLimitation.count <= 0
    }

private fun List<VideoGiftProduct>.filterWithSubscription() = this.filter {
    it.hasCategory("premium-subscription")
}

private fun Collection<VideoGiftProduct>.filterWithNoSubscription() = this.filterNot {
    it.hasCategory("premium-subscription")
}

/**
 * The first match wins when ids repeat; null when none matches.
 */
private fun <T : Product> List<T>.findById(productId: String): T? =
    firstOrNull { it.id == productId }
