/*
 * Maps a failure from sending a gift onto a gift-specific exception, chosen by the failure type
 * and, for balance errors, by the product's send limitation. Any unrecognised throwable becomes
 * NoOpGiftException.
 */
package io.wondrous.sns.broadcast.misc

import io.wondrous.sns.data.exception.InsufficientBalanceException
import io.wondrous.sns.data.exception.LimitExceededException
import io.wondrous.sns.data.exception.giftorders.AccountLockedException
import io.wondrous.sns.data.exception.giftorders.ProductLimitationExceededException
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.gifts.SendLimitation
import io.wondrous.sns.gifts.NoOpGiftException
import io.wondrous.sns.gifts.RateLimitedException
import io.wondrous.sns.gifts.RecipientAccountLockedException
import io.wondrous.sns.gifts.SenderAccountLockedException

fun Throwable.mapToSendGiftException(
    recipientUserId: String?,
    product: VideoGiftProduct
): Throwable = when (this) {
    is AccountLockedException -> {
        // The flag decides which side is locked; only the recipient case carries recipientUserId,
        // which may be null.
        when (giftRecipientLocked) {
            true -> RecipientAccountLockedException(recipientUserId)
            false -> SenderAccountLockedException()
        }
    }
    is LimitExceededException -> {
        RateLimitedException()
    }
    is InsufficientBalanceException -> {
        // A Limited product reports its limit as exceeded; any other limitation is treated as a
        // plain lack of funds.
        when (product.sendLimitation) {
            is SendLimitation.Limited -> {
                ProductLimitationExceededException()
            }
            else -> {
                //user has no enough money to purchase product
                NoOpGiftException()
            }
        }
    }
    else -> {
        NoOpGiftException()
    }
}
