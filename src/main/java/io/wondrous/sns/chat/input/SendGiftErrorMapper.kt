/*
 * Turns a failed gift order into a SentGiftResult.Error for the captured gift. A stream that uses
 * it with onErrorReturn therefore emits an error result instead of failing. Each known exception
 * type picks its own SendGiftError, and any other throwable becomes UNKNOWN.
 */
package io.wondrous.sns.chat.input

import io.reactivex.functions.Function
import io.wondrous.sns.data.exception.GuidelineViolationException
import io.wondrous.sns.data.exception.InsufficientBalanceException
import io.wondrous.sns.data.exception.LimitExceededException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.exception.giftorders.AccountLockedException
import io.wondrous.sns.data.exception.giftorders.GiftInvalidException

/**
 * Maps a failure of a gift order to an error result for the given outgoing gift.
 */
class SendGiftErrorMapper(
    private val gift: ChatInputViewModel.OutgoingGift,
    private val model: ChatInputViewModel
) : Function<Throwable, Any?> {
    override fun apply(e: Throwable): Any {
        // Checks run top to bottom and the first matching type wins, which matters only if one of
        // these exception types extends another.
        val error = when (e) {
            is TemporarilyUnavailableException -> ChatInputViewModel.SendGiftError.MAINTENANCE
            is GiftInvalidException -> ChatInputViewModel.SendGiftError.INVALID_GIFT
            is InsufficientBalanceException -> ChatInputViewModel.SendGiftError.INSUFFICIENT_BALANCE
            is AccountLockedException -> {
                // One exception type covers a locked account on either side, and its flag decides
                // whether the recipient or the sender is reported.
                if (e.giftRecipientLocked)
                    ChatInputViewModel.SendGiftError.RECIPIENT_LOCKED
                else
                    ChatInputViewModel.SendGiftError.SENDER_LOCKED
            }
            is LimitExceededException ->
                ChatInputViewModel.SendGiftError.RATE_LIMIT_EXCEEDED
            is GuidelineViolationException ->
                ChatInputViewModel.SendGiftError.GUIDELINE_VIOLATION
            else -> {
                ChatInputViewModel.SendGiftError.UNKNOWN
            }
        }
        // The mapper never rethrows, so every failure reaches the caller as a value carrying the
        // gift and the chosen error.
        return ChatInputViewModel.SentGiftResult.Error(gift, error)
    }

}
