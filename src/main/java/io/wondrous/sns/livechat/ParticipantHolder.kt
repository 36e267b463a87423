/*
 * Binds a participant chat message to its row: sender name, message text and colors, a rebuilt row
 * of badge icons, an optional avatar sparkle animation, and an optional gift image that narrows
 * the name and can switch on decorated styling. It extends the decorated participant holder,
 * letting that holder render first and then setting views it owns, such as messageView and
 * avatarAnimationView. Text colors come from getTextColors, which is final here, so subclasses
 * cannot change the gift coloring. Subclasses such as the boost holder must call super, and any
 * view they show must be set after it, because this method hides boostImage on every bind.
 */
package io.wondrous.sns.livechat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.chat.ChatViewHolderConfig
import io.wondrous.sns.data.model.SnsChatMessageBadge
import io.wondrous.sns.data.model.broadcast.chat.ParticipantChatMessage
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.ui.adapters.IAdapterCallback
import io.wondrous.sns.util.extensions.getColor
import io.wondrous.sns.util.extensions.getContext
import io.wondrous.sns.util.extensions.getDrawable
import sns.core.R

open class ParticipantHolder<T : ParticipantChatMessage>(
    view: View,
    callback: IAdapterCallback?,
    imageLoader: SnsImageLoader
) : DecoratedParticipantViewHolder<T>(
    view = view,
    callback = callback,
    imageLoader = imageLoader
) {

    val userName: TextView = view.findViewById(R.id.name)
    val giftImg: ImageView = view.findViewById(R.id.gift_img)
    val giftImageGroup: View = view.findViewById(R.id.sns_chat_item_gift_image_group)
    val badgesContainer: LinearLayout = view.findViewById(R.id.sns_chat_item_badges_container)
    val messageDescription: TextView = view.findViewById(R.id.message_description)
    val boostImage: ImageView = view.findViewById(R.id.boost_image)

    @CallSuper
    override fun renderChatMessage(msg: T, config: ChatViewHolderConfig) {
        // The parent renders first, so anything set below replaces what it set on the same views.
        super.renderChatMessage(msg, config)

        val context = userName.context

        val message = msg.message
        messageView.text = message
        userName.text = msg.getParticipantName()

        val textColors = getTextColors(msg, config)
        userName.setTextColor(textColors.nameColor)
        messageView.setTextColor(textColors.messageColor)

        val badges = msg.badges
        // Holders are reused, so the previous message's badge icons are removed before adding this
        // message's badges; an empty badge list leaves the container empty.
        badgesContainer.removeAllViews()
        for (badge in badges) {
            when (badge) {
                is SnsChatMessageBadge.FromResource -> {
                    // Resource badges keep their drawable's aspect ratio: wrap-content width, with
                    // adjustViewBounds, against the row's full height.
                    badgesContainer.addView(ImageView(getContext()).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        adjustViewBounds = true
                        setImageDrawable(this@ParticipantHolder.getDrawable(badge.icon))
                    })
                }
                is SnsChatMessageBadge.FromUrl -> {
                    // Rsvp URL badges are added only when the config enables them; every other URL
                    // badge is always added.
                    if (badge !is SnsChatMessageBadge.FromUrl.Rsvp || config.isRsvpBadgeEnabled) {
                        badgesContainer.addView(ImageView(getContext()).apply {
                            // URL badges get a fixed width equal to the participant chat height
                            // dimension, unlike the wrap-content width of the other two badge
                            // kinds.
                            layoutParams = ViewGroup.LayoutParams(
                                this@ParticipantHolder.getContext().resources
                                    .getDimensionPixelSize(R.dimen.sns_participant_chat_height),
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            adjustViewBounds = true
                            imageLoader.loadImage(badge.url, this)
                        })
                    }
                }
                is SnsChatMessageBadge.FromAttr -> {
                    badgesContainer.addView(ImageView(getContext()).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        adjustViewBounds = true
                        // The badge's theme attribute is resolved to a drawable id, with the admin
                        // mini-profile drawable passed as the default.
                        setImageDrawable(this@ParticipantHolder.getDrawable(this@ParticipantHolder.getContext()
                            .resolveAttribute(badge.iconAttr, R.drawable.sns_ic_mini_profile_admin)))
                    })
                }
            }
        }

        val withAvatarAnimations = msg.showAvatarAnimations()
        // Visibility is set both ways on every bind, so a reused row does not keep another
        // message's animation showing.
        avatarAnimationView.setVisibility(if (withAvatarAnimations) View.VISIBLE else View.GONE)
        if (withAvatarAnimations) {
            avatarAnimationView.setAnimation(R.raw.sns_boss_vip_avatar_sparkle)
        }

        val withGift = msg.showGift()
        giftImageGroup.setVisibility(if (withGift) View.VISIBLE else View.GONE)

        if (withGift) {
            imageLoader.loadImage(msg.getGiftUrl(), giftImg, SnsImageLoader.Options.ROUNDED)
            // A gift takes room in the row, so the name is limited to the gift ems value instead
            // of the regular one.
            userName.maxEms = context.resources.getInteger(R.integer.sns_broadcast_chat_item_username_gift_ems)
        } else {
            userName.maxEms = context.resources.getInteger(R.integer.sns_broadcast_chat_item_username_regular_ems)
        }

        // Decoration needs both a gift and the message's own flag, and messageDescription is shown
        // only in that case.
        val decorate = withGift && msg.shouldDecorateMessage()
        messageDescription.setVisibility(if (decorate) View.VISIBLE else View.GONE)

        if (decorate) {
            // Decorated rows use background level 5, avatar decoration 0 and no background
            // pattern.
            setMessageBackgroundBotwLevel(5)
            decorateAvatar(0)
            setBackgroundPattern(BG_PATTERN_LEVEL_NONE)
        }
        // Always hidden here; subclasses such as the boost holder show it again after calling
        // super.
        boostImage.setVisibility(View.GONE)

    }

    final override fun getTextColors(
        message: T,
        config: ChatViewHolderConfig
    ): DecoratedParticipantViewHolder.TextColors =
        when {
            // Gift messages use their own message and name colors unless the broadcast is a
            // battle; battles and messages without a gift fall back to the parent's colors.
            message.showGift() && config.broadcastMode !is BroadcastMode.Battle -> {
                // Subscriber colors apply only when the sender is a subscriber
                val subsChatColor = config.subsChatColor.takeIf { message.participant?.isSubscriber == true }
                DecoratedParticipantViewHolder.TextColors(
                    getColor(message.getMessageTextColor()),
                    if (isSubscriberTextColors(message) && subsChatColor != null) {
                        subsChatColor.colorSurface
                    } else {
                        getColor(message.getNameTextColor())
                    }
                )
            }
            else -> super.getTextColors(message, config)
        }

    companion object
}
