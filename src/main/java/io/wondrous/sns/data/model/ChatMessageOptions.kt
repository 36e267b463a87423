/*
 * Carries display options for a chat message, each with a default, and gates avatar animations on
 * a private flag plus badge tier.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.model.levels.Level
import sns.live.subs.data.SubscriberBadgeUrl

data class ChatMessageOptions(
        val botwRank: BotwRank = BotwRank.NONE,
        var viewerLevel: Level? = null,
        val sourceGroupName: String? = null,
        var chatHighlightType: ChatHighlightType = ChatHighlightType.NONE,
        private val bossVipAnimationsEnabled: Boolean = false,
        val giftHighlightEnabled: Boolean = true,
        val rsvpBadgeImageUrl: String? = null,
        val subscriberBadgeType: String? = null,
        val subscriberBadgeUrl: SubscriberBadgeUrl? = null,
        val newViewerDecorationsEnabled: Boolean = false,
        val isLeftStreamerReceiver: Boolean = false,
) {
    fun showAvatarAnimations(tier: SnsBadgeTier): Boolean {
        // True only for TIER_4 with the flag set; with the default false flag every tier gives
        // false.
        return bossVipAnimationsEnabled && tier == SnsBadgeTier.TIER_4
    }
}
