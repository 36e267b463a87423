/*
 * Adapts a raw chat message and its display options into a participant chat message for the chat
 * UI. Colors, badges and flags are worked out on each call from the participant's fields and the
 * options object. The banned state is copied from the participant at construction and can then be
 * changed here only. The highlight type and viewer level setters write into chatMessageOptions,
 * not into this object.
 */
package io.wondrous.sns

import androidx.annotation.ColorRes

import io.wondrous.sns.data.model.BotwRank
import io.wondrous.sns.data.model.ChatHighlightType
import io.wondrous.sns.data.model.ChatMessageOptions
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsChatMessageBadge
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.broadcast.chat.ParticipantChatMessage
import io.wondrous.sns.data.model.levels.Level

import java.util.Date

import sns.common.ui.R
import sns.vip.utils.SnsBadgeTierUtils

open class ScmChatMessage internal constructor(
    val snsChatMessage: SnsChatMessage,
    val chatMessageOptions: ChatMessageOptions
) : ParticipantChatMessage {
    /**
     * Starts from the participant's banned flag but is held separately, so setBanned changes this
     * message's color without touching the participant.
     */
    private var banned: Boolean = snsChatMessage.participant.isBanned

    override fun isBanned(): Boolean = banned

    override fun setBanned(isBanned: Boolean) {
        banned = isBanned
    }
    private var showLevelBadgeFlag: Boolean = false
    /**
     * Keyed by requested size. getOrPut treats a stored null as absent, so a null URL is
     * recomputed on every call.
     */
    private val subscriberBadgeUrlCache = mutableMapOf<Int, String?>()

    @ColorRes
    override fun getMessageTextColor(): Int = when {
            banned -> sns.core.R.color.sns_broadcast_msg_banned
            else -> sns.core.R.color.sns_broadcast_chat_msg_text
        }

    @ColorRes
    override fun getNameTextColor(): Int {
            val participant = snsChatMessage.participant
            // The first matching case wins, so a bouncer who is also a top gifter gets the bouncer
            // color. The gift and new-viewer colors also need their option flags enabled.
            return when {
                participant.isBouncer -> sns.core.R.color.sns_bouncer
                participant.hasBadgeType("topGifter") -> sns.core.R.color.sns_top_gifter
                chatMessageOptions.giftHighlightEnabled && hasSentGift() -> sns.core.R.color.sns_broadcast_gift_msg
                chatMessageOptions.newViewerDecorationsEnabled && participant.isNewViewer -> sns.core.R.color.sns_new_viewer
                else -> sns.core.R.color.sns_broadcast_name
            }
        }

    override val participant: SnsChatParticipant
        get() = snsChatMessage.participant

    override fun getMessage(): String? = snsChatMessage.text

    override val createdAt: Date
        get() = snsChatMessage.createdAt

    /**
     * Each read builds a new list in a fixed order: top gifter, top streamer, admin, bouncer,
     * subscriber, rsvp, then gifter.
     */
    override val badges: List<SnsChatMessageBadge>
        get() {
            val participant = participant
            val badges = mutableListOf<SnsChatMessageBadge>()
            val hasTopGifter = participant.hasBadgeType("topGifter")
            if (hasTopGifter) {
                val tier = participant.getBadgeTier("topGifter")
                badges += SnsChatMessageBadge.FromResource.Vip(SnsBadgeTierUtils.getTopGifterBadgeIcon(tier))
            }
            val hasTopStreamerBadge = participant.hasBadgeType("topStreamer")
            if (hasTopStreamerBadge) {
                badges += SnsChatMessageBadge.FromResource.TopStreamer(R.drawable.sns_ic_live_top_16)
            }

            // && binds tighter than ||, so this is ((no topGifter and no topStreamer) or not
            // bouncer) and highlight enabled and hasSentGift(). Example: a bouncer with a
            // topGifter badge gets false here, so no gift badge.
            val hasSentGift = (!hasTopGifter && !hasTopStreamerBadge || !participant.isBouncer) &&
                    chatMessageOptions.giftHighlightEnabled &&
                    hasSentGift()
            // The admin badge appears only when the gift badge does not, so an admin who sent a
            // gift with highlighting on shows the gift badge instead.
            if (!hasSentGift && participant.isAdmin) {
                badges += SnsChatMessageBadge.FromAttr.Admin(sns.core.R.attr.snsChatAdminIndicatorIcon)
            }
            if (participant.isBouncer) {
                badges += SnsChatMessageBadge.FromResource.Bouncer(sns.core.R.drawable.sns_ic_live_bouncer_16)
            }
            // The size-16 URL is fetched through the cache even when the participant is not a
            // subscriber.
            val subscriberBadgeUrl = getSubscriberBadgeImageUrl(16)
            if (participant.isSubscriber && subscriberBadgeUrl != null) {
                badges += SnsChatMessageBadge.FromUrl.Subscriber(subscriberBadgeUrl)
            }
            val rsvpBadgeImageUrl = chatMessageOptions.rsvpBadgeImageUrl
            if (participant.hasBadgeType("rsvp") && rsvpBadgeImageUrl != null) {
                badges += SnsChatMessageBadge.FromUrl.Rsvp(rsvpBadgeImageUrl)
            }
            if (hasSentGift) {
                badges += SnsChatMessageBadge.FromResource.Gifter(sns.core.R.drawable.sns_ic_live_gift_16)
            }
            return badges
        }

    override fun botwRank(): BotwRank = chatMessageOptions.botwRank

    override fun chatHighlightType(): ChatHighlightType = chatMessageOptions.chatHighlightType

    override fun showAvatarAnimations(): Boolean = chatMessageOptions.showAvatarAnimations(getBadgeTier())

    override fun setChatHighlightType(chatHighlightType: ChatHighlightType) { chatMessageOptions.chatHighlightType = chatHighlightType }

    override fun getSubscriberBadgeImageUrl(size: Int): String? {
        // Builds a URL only when the options hold a non-null subscriberBadgeUrl. Otherwise it
        // yields null.
        return subscriberBadgeUrlCache.getOrPut(size) {
            chatMessageOptions.subscriberBadgeUrl?.create(chatMessageOptions.subscriberBadgeType, size)
        }
    }

    /**
     * Calling equals on the literal makes a null type give false instead of throwing.
     */
    override fun isShoutout(): Boolean = "shoutout".equals(snsChatMessage.type)

    override fun isNewViewerDecorationsEnabled(): Boolean = chatMessageOptions.newViewerDecorationsEnabled

    override fun shouldShowLevelBadge(): Boolean = showLevelBadgeFlag

    override fun viewerLevel(): Level? = chatMessageOptions.viewerLevel

    override fun setViewerLevel(viewerLevel: Level?) { chatMessageOptions.viewerLevel = viewerLevel }

    override fun setShowLevelBadge(showLevelBadge: Boolean) { this.showLevelBadgeFlag = showLevelBadge }

    override fun sourceGroupName(): String? = chatMessageOptions.sourceGroupName

    override fun toString(): String = snsChatMessage.toString()
}
