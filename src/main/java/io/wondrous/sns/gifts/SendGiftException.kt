package io.wondrous.sns.gifts

/**
 * A gift that could not be sent, for a reason the user is told about.
 */
open class SendGiftException(message: String?) : Exception(message)

/**
 * Too many gifts were sent in a short time.
 */
class RateLimitedException : SendGiftException("Too many gift requests")

/**
 * The sender's account is locked and may not send gifts.
 */
class SenderAccountLockedException : SendGiftException("Sender account locked")

/**
 * The gift failed for a reason that needs no message of its own.
 */
class NoOpGiftException : SendGiftException(null)
