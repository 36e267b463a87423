package io.wondrous.sns.data.model

import io.reactivex.Single

/**
 * Adapts a Profile to the chat participant interface. Each value is read from the profile on
 * access, so it follows later changes to that profile.
 */
data class ProfileSnsChatParticipant(
    private val profile: io.wondrous.sns.data.model.Profile, override val chat: SnsChat
) : io.wondrous.sns.data.model.SnsChatParticipant {
    override val firstName: String?
        get() = profile.getFirstName()
    override val lastName: String?
        get() = profile.getLastName()
    override val fullName: String?
        get() = profile.getFullName()
    override val userId: String
        get() = profile.getObjectId()
    override val profilePicSquare: String?
        get() = profile.getProfilePicSquare()
    override val profilePicLarge: String?
        get() = profile.getProfilePicLarge()
    override val chatName: String
        get() = chat.name
    override val isBanned: Boolean
        get() = profile.isBlocked()
    /**
     * This is the same profile object id that userId returns.
     */
    override val objectId: String
        get() = profile.getObjectId()

    /**
     * A profile has no admin, bouncer, badge or viewer data, so these members return false, null,
     * empty or TIER_NONE.
     */
    override val isAdmin: Boolean
        get() = false

    override val isBouncer: Boolean
        get() = false

    /**
     * Never fetches. All data comes from the wrapped profile, so it returns itself at once.
     */
    override fun fetchIfNeeded(): Single<SnsChatParticipant> {
        return Single.just(this)
    }

    override fun getBadge(type: String): SnsBadge? {
        return null
    }

    override fun hasBadgeType(key: String): Boolean {
        return false
    }

    override fun getBadgeTier(badgeType: String): SnsBadgeTier {
        return SnsBadgeTier.TIER_NONE
    }

    override fun getVerificationBadges(): List<SnsVerificationBadge> {
        return ArrayList()
    }

    override fun isDataAvailable(): Boolean {
        return false
    }

    override fun isSubscriber(): Boolean {
        return false
    }

    override fun isNewViewer(): Boolean {
        return false
    }

    override fun hasSentGift(): Boolean {
        return false
    }

    override fun viewerLevelId(): String? {
        return null
    }
}
