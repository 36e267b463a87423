/*
 * Builds per-message callbacks that act only when the gift's reveal start index equals the given
 * count: battle gifts release one held message, free gifts post to chat or the streamer stream.
 */
package io.wondrous.sns.broadcast

import io.wondrous.sns.data.model.LiveDataEvent

// Reveals the next queued battle gift once its animation reaches the reveal frame
internal fun BroadcastAnimationsViewModel.battleGiftsHandler(): (BroadcastAnimationsViewModel.GiftMessage, Int) -> Unit =
    { message, totalGifts ->
        if (message.gift.giftRevealAnimationStartIndex == totalGifts) {
            val key = BroadcastAnimationsViewModel.animationKey(message)
            // Removes the head message; an emptied queue is dropped from the map so later lookups
            // for that key find nothing.
            battleGiftRevealQueue[key]?.let { giftMessages ->
                giftMessages.remove().let { revealBattleGift(it) }
                if (giftMessages.isEmpty()) {
                    battleGiftRevealQueue.remove(key)
                }
            }
        }
    }

internal fun BroadcastAnimationsViewModel.freeGiftsHandler(): (BroadcastAnimationsViewModel.GiftMessage, Int) -> Unit =
    { message, totalGifts ->
        if (message.gift.giftRevealAnimationStartIndex == totalGifts) {
            // Guest gifts go to chat; others go to the streamer's animating messages.
            if (message.isForGuest) {
                _chatMessages.value = LiveDataEvent(message.chatGiftMessage)
            } else {
                _streamerAnimatingMessages.value = LiveDataEvent(message)
            }
        }
    }
