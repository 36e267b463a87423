/*
 * A chat message saying a user joined, with the supplied text in the join color. Admin badges are
 * filtered out of its badge list, and it never counts as having sent a gift. Subclasses can still
 * override the message text and its color. The badge, gift, name-color and subscriber-badge rules
 * are final.
 */
package io.wondrous.sns

import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsChatMessageBadge

import sns.core.R

open class JoinChatMessage(
        snsChatMessage: SnsChatMessage,
        chatMessageOptions: ChatMessageOptions,
        val messageText: String?,
        val isSubscriberDecorationEnabled: Boolean,
        val isTopGifterDecorationsEnabled: Boolean
) : ScmChatMessage(snsChatMessage, chatMessageOptions) {

    var hasAnimated = false

    final override val badges: List<SnsChatMessageBadge>
        get() = super.badges.filter { it !is SnsChatMessageBadge.FromAttr.Admin }

    override fun getMessage(): String? {
        return messageText
    }

    final override fun hasSentGift(): Boolean {
        return false
    }

    final override fun getNameTextColor(): Int {
        val participant = snsChatMessage.participant
        // Order decides priority here. A bouncer who also has a topGifter badge gets the top
        // gifter color.
        return when {
            participant.hasBadgeType("topGifter") -> R.color.sns_top_gifter
            participant.isBouncer -> R.color.sns_bouncer
            else -> R.color.sns_user_join
        }
    }

    // Join messages always request the badge at a fixed size
    final override fun getSubscriberBadgeImageUrl(permittedMaxSize: Int): String? {
        // The caller's permittedMaxSize is ignored, so even a limit of 24 still requests size 36.
        return super.getSubscriberBadgeImageUrl(36)
    }

    override fun getMessageTextColor(): Int {
        return R.color.sns_user_join
    }
}
