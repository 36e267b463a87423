/*
 * A one-argument function whose body is chosen by classId. Each case casts its input to the type
 * it expects and returns a flag, an Option, a LiveDataEvent or a config section. Some cases return
 * a fixed fallback for an error instead. It is paired with ChatInputFragmentAdapter to serve as Rx
 * map and filter steps. An input of the wrong type throws ClassCastException.
 */
package io.wondrous.sns.chat.input

import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.NewGifterBonusConfig
import io.wondrous.sns.data.config.ShoutoutsConfig
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.gifts.SendLimitation
import sns.live.subs.data.StreamerSubscriptionConfig
import sns.live.subs.data.SubscriptionStatus
import sns.option.Option
import sns.option.toOption

class ChatInputFragmentMapper(
    private val classId: Int
) : (Any) -> Any? {

    override fun invoke(target: Any): Any? {
        return when (classId) {
            // True once a broadcast id is loaded.
            0 -> (target as Option<*>).isDefined()
            1 -> {
                val error = target as ChatInputViewModel.SentGiftResult.Error
                // With no user details the name is empty. The Boolean in the pair is true only for
                // RECIPIENT_LOCKED.
                val fullName = error.gift.broadcast.userDetails?.fullName ?: ""
                LiveDataEvent(Pair(fullName, error.error == ChatInputViewModel.SendGiftError.RECIPIENT_LOCKED))
            }
            2 -> (target as Option<*>).get() as ChatInputViewModel.OutgoingMessage
            // The text comparison is exact and case-sensitive.
            3 -> (target as ChatInputViewModel.SentMessage).chatMessage.classification == "censored"
            4 -> LiveDataEvent((target as ChatInputViewModel.SentMessage).chatMessage)
            5 -> LiveDataEvent((target as ChatInputViewModel.SentGiftResult.Success).gift.product)
            6 -> LiveDataEvent(
                (target as ChatInputViewModel.SentGiftResult.Error).gift.product.sendLimitation is SendLimitation.Limited
            )
            // Cases 7 to 10 each test for one SendGiftError constant, so each can serve as its own
            // filter.
            7 -> (target as ChatInputViewModel.SendGiftError) == ChatInputViewModel.SendGiftError.SENDER_LOCKED
            8 -> (target as ChatInputViewModel.SendGiftError) == ChatInputViewModel.SendGiftError.RATE_LIMIT_EXCEEDED
            9 -> (target as ChatInputViewModel.SendGiftError) == ChatInputViewModel.SendGiftError.GUIDELINE_VIOLATION
            10 -> (target as ChatInputViewModel.SendGiftError) == ChatInputViewModel.SendGiftError.UNKNOWN
            // Cases 11 and 21 turn any Throwable into a fallback value: 0L here and false in case
            // 21.
            11 -> {
                target as Throwable
                0L
            }
            // True only for values above zero. For example, 0L and -5L both give false.
            12 -> (target as Long) > 0L
            13 -> (target as ShoutoutsConfig).tooltipConfig.isEnabled
            14 -> (target as StreamerSubscriptionConfig).enabled
            15 -> (target as SubscriptionStatus).subscribed.toOption()
            16 -> (target as Option<*>).isEmpty()
            17 -> (target as SnsVideo).userDetails != null
            18 -> (target as LiveConfig).newGifterBonusConfig
            19 -> (target as NewGifterBonusConfig).enabled
            20 -> target as Boolean
            21 -> {
                target as Throwable
                false
            }
            22 -> (target as LiveConfig).shoutoutsConfig
            23 -> (target as ShoutoutsConfig).isEnabled
            24 -> (target as EconomyConfig).isGiftsEnabled
            25 -> (target as LiveConfig).streamerSubscriptionConfig
            26 -> (target as EconomyConfig).purchaseConfig.offersConfig.isEnabled
            27 -> target as Boolean
            // Case 28 wraps the negated flag in an event. The else branch reads the event's
            // content with peekContent and negates it, so LiveDataEvent(true) gives false.
            28 -> LiveDataEvent(!(target as Boolean))
            else -> !((target as LiveDataEvent<*>).peekContent() as Boolean)
        }
    }
}
