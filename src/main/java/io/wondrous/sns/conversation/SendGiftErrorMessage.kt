/*
 * Pairs a gift send failure kind with an optional recipient name.
 */
package io.wondrous.sns.conversation

internal data class SendGiftErrorMessage(
    val giftErrorType: GiftErrorType,
    val recipientName: String?
)
