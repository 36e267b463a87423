package io.wondrous.sns.api.tmg.exception.giftorders

/**
 * A gift order refused (402) because the sender's balance does not cover it.
 */
class TmgInsufficientBalanceException : Exception("Insufficient balance")
