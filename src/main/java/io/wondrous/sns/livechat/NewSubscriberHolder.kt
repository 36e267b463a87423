package io.wondrous.sns.livechat

import android.graphics.Color
import android.view.View
import io.wondrous.sns.JoinChatMessage
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.chat.ChatViewHolderConfig
import io.wondrous.sns.data.model.ChatHighlightType
import io.wondrous.sns.ui.adapters.IAdapterCallback
import io.wondrous.sns.util.extensions.getColor
import sns.battles.res.R

/**
 * Chat holder for messages about a subscriber joining
 */
class NewSubscriberHolder<T : JoinChatMessage>(
    view: View,
    imageLoader: SnsImageLoader,
    callback: IAdapterCallback?
) : ViewerJoinHolder<T>(view, imageLoader, callback) {

    override fun decorateTopGifter(msg: T) {
        // top gifter decoration is skipped for this message
    }

    /**
     * Subscriber text and background colors always apply for this holder, whatever the message.
     */
    override fun isSubscriberTextColors(msg: T) = true

    override fun isSubscriberBackgroundColors(msg: T) = true

    override fun decorateChatHighlight(type: ChatHighlightType) {
        // turn off the default decoration since this message shows if the subscriber
        // is a battler or not and then add our own decoration for battlers
        super.decorateChatHighlight(ChatHighlightType.NONE)
        // Battler 1 gets the left indicator color fading to transparent, and battler 2 the right
        // one. Any other type keeps the plain background from the NONE call above.
        when (type) {
            ChatHighlightType.BATTLER_1 ->
                setMessageBackgroundColors(
                    intArrayOf(getColor(R.color.sns_battler_indicator_left_start), Color.TRANSPARENT)
                )
            ChatHighlightType.BATTLER_2 ->
                setMessageBackgroundColors(
                    intArrayOf(getColor(R.color.sns_battler_indicator_right_start), Color.TRANSPARENT)
                )
            else -> {}
        }
    }

    override fun decorateTierFourTopGifter(
        msg: T,
        config: ChatViewHolderConfig
    ) {
        // The parent's tier four decoration runs first. The background is then overridden with the
        // configured subscriber color, but only when the participant is a subscriber and that
        // color is present.
        super.decorateTierFourTopGifter(msg, config)

        val subscriberChatColor = config.subsChatColor.takeIf { msg.snsChatMessage.participant.isSubscriber }
        if (subscriberChatColor != null) {
            setSubscriberBackgroundColors(subscriberChatColor)
        }
    }
}
