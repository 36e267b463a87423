/*
 * Supplies empty defaults for every SnsChatParticipant member, so subclasses override only what
 * they need: no ID-backed user, no names, pictures or badges, and every role or status flag false.
 */
package io.wondrous.sns.data.model

import io.reactivex.Single
import java.util.Collections

abstract class SnsChatParticipantImpl : SnsChatParticipant {

    /**
     * Uses hashCode(), which is identity-based unless a subclass overrides it, so separate
     * instances normally get different IDs.
     */
    override fun getObjectId(): String = hashCode().toString()

    override fun getUserId(): String = ""

    override fun getChatName(): String = ""

    /**
     * Returns a freshly built chat object on every call rather than a shared one.
     */
    override fun getChat(): SnsChat = SnsChatParticipantChat()

    override fun getFirstName(): String? = null

    override fun getLastName(): String? = null

    override fun getFullName(): String? = null

    override fun getProfilePicLarge(): String? = null

    override fun getProfilePicSquare(): String? = null

    override fun isDataAvailable(): Boolean = false

    override fun getBadge(type: String): SnsBadge? = null

    override fun hasBadgeType(key: String): Boolean = false

    override fun getBadgeTier(badgeType: String): SnsBadgeTier = SnsBadgeTier.TIER_NONE

    override fun getVerificationBadges(): List<SnsVerificationBadge> = Collections.emptyList()

    override fun hasSentGift(): Boolean = false

    override fun isNewViewer(): Boolean = false

    override fun isBanned(): Boolean = false

    override fun isAdmin(): Boolean = false

    override fun isBouncer(): Boolean = false

    override fun isSubscriber(): Boolean = false

    override fun viewerLevelId(): String? = null

    /**
     * Throws at call time instead of returning a failed Single, so subclasses that support
     * fetching must override it.
     */
    override fun fetchIfNeeded(): Single<SnsChatParticipant> = throw UnsupportedOperationException()
}
