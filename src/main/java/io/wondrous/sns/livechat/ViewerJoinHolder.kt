/*
 * Renders a viewer-join chat row: renderChatMessage resets its state, walks the message's badges,
 * and setViewerText writes the name, inline badge images and message into messageView. Resource
 * and theme-attribute badges resolve at once into badgeDrawableList before the first text build.
 * Each URL badge other than Subscriber arrives later, and its callback appends a drawable and
 * rebuilds the text. A bind counter lets a recycled holder ignore bitmaps fetched for an earlier
 * message. Colors come from getTextColors, which prefers the subscriber chat color outside battle
 * mode.
 */
package io.wondrous.sns.livechat

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.core.graphics.drawable.toDrawable
import io.wondrous.sns.JoinChatMessage
import io.wondrous.sns.ScmChatMessage
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.chat.ChatViewHolderConfig
import io.wondrous.sns.data.model.ChatHighlightType
import io.wondrous.sns.data.model.SnsChatMessageBadge
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.ui.adapters.IAdapterCallback
import io.wondrous.sns.util.CenteredImageSpan
import io.wondrous.sns.util.Truss
import io.wondrous.sns.util.extensions.context
import io.wondrous.sns.util.extensions.getColor
import io.wondrous.sns.util.extensions.getDrawable
import sns.core.R
import sns.live.subs.data.SubsChatColor

open class ViewerJoinHolder<T : JoinChatMessage>(view: View, loader: SnsImageLoader, callback: IAdapterCallback?)
    : AnimatedViewerJoinHolder<T>(view, loader, callback) {

    val subscriberBadgeView: ImageView = view.findViewById(R.id.sub_badge)
    /**
     * Shared by the synchronous pass and the async bitmap callbacks, and cleared on each bind so
     * drawables from a previous message never reach the new text.
     */
    val badgeDrawableList = ArrayList<Drawable>()
    val badgeHeight: Int
    /**
     * Incremented on every bind; each async callback compares the value it captured with the
     * current one, so a callback captured at 3 does nothing once the holder has been rebound to 4.
     */
    private var bindGeneration = 0

    init {
        // setViewerText scales every inline badge to this height so badges line up with the chat
        // line.
        badgeHeight = itemView.context.resources.getDimensionPixelSize(R.dimen.sns_participant_chat_height)
    }

    override fun decorateBossOfTheWeek(msg: T, config: ChatViewHolderConfig) {
        super.decorateBossOfTheWeek(msg, config)
        // Hides the avatar animation after the base decoration has run.
        avatarAnimationView.visibility = View.GONE
    }

    override fun decorateChatHighlight(type: ChatHighlightType) {
        // Ignores the requested type and always passes NONE, so join rows never get a highlight.
        super.decorateChatHighlight(ChatHighlightType.NONE)
    }

    public override fun decorateTopGifter(msg: T) {
        if (msg.isTopGifterDecorationsEnabled) {
            // Top gifter: level 1 background, confetti pattern, then the join animation; nothing
            // changes when decorations are disabled.
            setMessageBackgroundViewerLevel(1)
            setBackgroundPattern(R.drawable.sns_ic_bc_confetti_lrg)
            animateJoin(msg)
        }
    }

    override fun getTextColors(msg: T, config: ChatViewHolderConfig): TextColors {
        // In battle mode the base colors are used unchanged.
        if (config.broadcastMode is BroadcastMode.Battle) {
            return super.getTextColors(msg, config)
        }

        // The subscriber color applies only when decoration is enabled and the participant is a
        // subscriber; the cast assumes the join message is also an ScmChatMessage.
        val subsChatColor = config.subsChatColor.takeIf {
            msg.isSubscriberDecorationEnabled && (msg as ScmChatMessage).snsChatMessage.participant.isSubscriber
        }
        // The name takes the subscriber color only when isSubscriberTextColors also agrees, while
        // the message color needs only a non-null subsChatColor.
        val nameColor = if (subsChatColor != null && isSubscriberTextColors(msg)) {
            subsChatColor.colorOnSurface
        } else {
            getColor(msg.getNameTextColor())
        }
        val msgColor = subsChatColor?.colorOnSurface ?: getColor(msg.getMessageTextColor())
        return TextColors(msgColor, nameColor)
    }

    override fun setSubscriberBackgroundColors(color: SubsChatColor) {
        // Passes the surface color with 0 as the second entry, the same two-element form
        // ViewerLevelUpHolder uses for level tints.
        setMessageBackgroundColors(intArrayOf(color.colorSurface, 0))
    }

    open fun setViewerText(msg: JoinChatMessage, badges: ArrayList<Drawable>, config: ChatViewHolderConfig) {
        // Throws if the name or message is null.
        val participantName = requireNotNull(msg.getParticipantName())
        val message = requireNotNull(msg.message)
        val textColors = getTextColors(msg as T, config)
        val nameColor = textColors.nameColor
        val msgColor = textColors.messageColor
        // Builds "Name _ _ message" for two badges: a space before each badge, each underscore
        // drawn as an image, then a space and the message.
        val spannable = Truss().apply {
            pushSpan(ForegroundColorSpan(nameColor))
            append(participantName)
            popSpan()
            badges.forEach {
                append(" ")
                val height = badgeHeight
                // make sure to scale the badge to the participant chat message height
                // badges with a square aspect ratio have a width that is equal to height.
                // badges with a non-square ratio's existing width will be kept.
                val width = if (it.intrinsicWidth == it.intrinsicHeight) height else it.intrinsicWidth
                // For a badgeHeight of 48, a 24x24 badge becomes 48x48, while a 60x20 badge keeps
                // width 60 and gets height 48; the image span draws using these bounds.
                it.setBounds(0, 0, width, height)
                // Insert a placeholder character that carries the badge image
                builder.append(SpannableString("_").apply {
                    // The span covers only the one placeholder character.
                    setSpan(CenteredImageSpan(it), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            }
            append(" ")
            pushSpan(ForegroundColorSpan(msgColor))
            append(message)
            popSpan()
        }.build()

        messageView.text = spannable
    }

    override fun decorateTierFourTopGifter(msg: T, config: ChatViewHolderConfig) {
        super.decorateTierFourTopGifter(msg, config)
        // Visibility and the sparkle animation both follow showAvatarAnimations.
        avatarAnimationView.visibility =
                if (msg.showAvatarAnimations()) View.VISIBLE else View.GONE
        if (msg.showAvatarAnimations()) {
            avatarAnimationView.setAnimation(R.raw.sns_boss_vip_avatar_shine_sparkle)
        }
        // Level 2 background with the diamonds pattern, shown only when decorations are enabled.
        if (msg.isTopGifterDecorationsEnabled) {
            setMessageBackgroundViewerLevel(2)
            setBackgroundPattern(R.drawable.sns_ic_bc_diamonds_lrg)
            animateJoin(msg)
        }
    }

    @CallSuper
    override fun renderChatMessage(msg: T, config: ChatViewHolderConfig) {
        super.renderChatMessage(msg, config)
        // The holder is reused, so the badge view and list are reset before this message's badges
        // are read.
        subscriberBadgeView.visibility = View.GONE
        badgeDrawableList.clear()
        val generation = ++bindGeneration
        for (badge in msg.badges) {
            when (badge) {
                is SnsChatMessageBadge.FromUrl -> when (badge) {
                    is SnsChatMessageBadge.FromUrl.Subscriber -> {
                        subscriberBadgeView.visibility = View.VISIBLE
                        // Loaded into its own ImageView, never into the inline list.
                        imageLoader.loadImage(badge.url, subscriberBadgeView)
                    }
                    is SnsChatMessageBadge.FromUrl.Rsvp -> {
                        // RSVP badges are fetched only when the config enables them.
                        if (config.isRsvpBadgeEnabled) {
                            imageLoader.getBitmapAsync(badge.url) { bitmap ->
                                if (generation == bindGeneration) {
                                    bitmap?.toDrawable(itemView.resources)?.let { badgeDrawableList += it }
                                    setViewerText(msg, badgeDrawableList, config)
                                }
                            }
                        }
                    }
                    else -> {
                        imageLoader.getBitmapAsync(badge.url) { bitmap ->
                            if (generation == bindGeneration) {
                                bitmap?.toDrawable(itemView.resources)?.let { badgeDrawableList += it }
                                setViewerText(msg, badgeDrawableList, config)
                            }
                        }
                    }
                }
                is SnsChatMessageBadge.FromAttr -> {
                    // sns_ic_mini_profile_admin is passed as the default resource for the
                    // attribute lookup.
                    val drawableRes = resolveAttribute(
                        badge.iconAttr,
                        R.drawable.sns_ic_mini_profile_admin,
                        context
                        )
                    getDrawable(drawableRes)?.let { badgeDrawableList += it }
                }
                is SnsChatMessageBadge.FromResource -> {
                    getDrawable(badge.icon)?.let { badgeDrawableList += it }
                }
                // add more badges here
            }
        }
        // The first build includes only synchronous badges; URL badges rebuild the text later.
        setViewerText(msg, badgeDrawableList, config)
    }

    companion object
}
