/*
 * Describes a chat message sent by an optional participant, with defaults so implementers override
 * only what differs. Avatar, name, admin, gift-sent and badge-tier lookups go through the
 * participant and yield null, false or TIER_NONE when it is missing. The banned and viewer-level
 * setters, level-badge visibility and both text colors have no default; the remaining decoration
 * and highlight hooks default to off, null or NONE.
 */
package io.wondrous.sns.data.model.broadcast.chat

import androidx.annotation.ColorRes
import io.wondrous.sns.data.model.BotwRank
import io.wondrous.sns.data.model.ChatHighlightType
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsChatMessageBadge
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.levels.Level
import java.util.Date

interface ParticipantChatMessage : ChatMessage {

    val participant: SnsChatParticipant?

    val badges: List<SnsChatMessageBadge>
        get() = emptyList()

    val createdAt: Date?

    fun shouldDecorateMessage() = false

    fun showAvatarAnimations() = false

    /**
     * The default ignores the flag, so shouldDecorateMessage stays false unless both are
     * overridden.
     */
    fun decorateMessage(decorate: Boolean) = Unit

    fun setBanned(isBanned: Boolean)

    fun isBanned() = false

    fun setShowLevelBadge(showLevelBadge: Boolean)

    fun shouldShowLevelBadge(): Boolean

    @ColorRes
    fun getNameTextColor(): Int

    @ColorRes
    fun getMessageTextColor(): Int

    fun isNewViewerDecorationsEnabled() = false

    fun getParticipantAvatarUrl(): String? = participant?.getProfilePicSquare()

    fun getParticipantName(): String? = participant?.getFullName()

    fun getRsvpBadgeImageUrl(): String? = null

    fun getSubscriberBadgeImageUrl(size: Int): String? = null

    fun getGiftUrl(): String? = null

    fun isAdmin(): Boolean = participant?.isAdmin() == true

    fun hasSentGift(): Boolean = participant?.hasSentGift() == true

    /**
     * Reads the "topGifter" tier; a missing participant or a null tier both give TIER_NONE.
     */
    fun getBadgeTier(): SnsBadgeTier {
        return participant?.getBadgeTier("topGifter")
            ?: SnsBadgeTier.TIER_NONE
    }

    fun showGift() = false

    fun setViewerLevel(level: Level?)

    fun viewerLevel(): Level? = null

    fun isShoutout(): Boolean = false

    fun sourceGroupName(): String? = null

    fun botwRank(): BotwRank = BotwRank.NONE

    fun setChatHighlightType(type: ChatHighlightType) = Unit

    fun chatHighlightType(): ChatHighlightType = ChatHighlightType.NONE
}
