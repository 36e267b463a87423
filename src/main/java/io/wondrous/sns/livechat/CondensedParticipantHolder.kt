/*
 * Compact participant row with subscriber text and background colours turned off. After the base
 * class renders, it overwrites the message text and colour. A message carrying a VIP badge is
 * prefixed with the participant's first name and a tier icon, and any other message shows its
 * plain text.
 */
package io.wondrous.sns.livechat

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.chat.ChatViewHolderConfig
import io.wondrous.sns.data.model.SnsChatMessageBadge
import io.wondrous.sns.data.model.broadcast.chat.ParticipantChatMessage
import io.wondrous.sns.ui.adapters.IAdapterCallback
import io.wondrous.sns.util.CenteredImageSpan
import io.wondrous.sns.util.Truss
import io.wondrous.sns.util.extensions.getColor
import sns.vip.utils.SnsBadgeTierUtils

class CondensedParticipantHolder<T : ParticipantChatMessage>(
    view: View,
    loader: SnsImageLoader,
    callback: IAdapterCallback?
) : DecoratedParticipantViewHolder<T>(view, loader, callback) {

    override fun isSubscriberTextColors(msg: T) = false

    override fun isSubscriberBackgroundColors(msg: T) = false

    /**
     * The super call must come first, since the text and colour set below replace what it wrote.
     */
    override fun renderChatMessage(msg: T, config: ChatViewHolderConfig) {
        super.renderChatMessage(msg, config)
        // Only the presence of a VIP badge is checked. The icon's tier comes from the message's
        // badge tier, not from this badge object.
        val topGifter = msg.badges.find { it is SnsChatMessageBadge.FromResource.Vip }

        val message = if (topGifter != null) {
            val truss = Truss()
            msg.participant?.firstName?.let { truss.append(it) }
            truss
                .append(SpannableString(" _ ").apply {
                    val drawableRes = SnsBadgeTierUtils.getTopGifterBadgeIcon(msg.getBadgeTier())
                    setSpan(CenteredImageSpan(itemView.context, drawableRes), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
                .append(msg.message)
                .build()
        } else {
            msg.message
        }

        messageView.text = message
        messageView.setTextColor(getColor(msg.getMessageTextColor()))
    }

}
