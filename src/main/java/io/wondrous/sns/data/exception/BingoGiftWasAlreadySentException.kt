/*
 * Unchecked SnsException that always carries one fixed message and no cause.
 */
package io.wondrous.sns.data.exception

class BingoGiftWasAlreadySentException : SnsException("Bingo gift was already sent")
