/*
 * Presents a Profile and an SnsChat as an SnsChatParticipant. Names, pictures, ids and the banned
 * flag are read from the profile on each call, and the chat name and chat come from the held
 * SnsChat. Every role, badge, subscriber and viewer query returns a fixed false, null, TIER_NONE
 * or empty value.
 */
package io.wondrous.sns.data.model

import io.reactivex.Single

data class ProfileSnsChatParticipant(
    private val profile: io.wondrous.sns.data.model.Profile, private val chat: SnsChat
) : io.wondrous.sns.data.model.SnsChatParticipant {
    override fun getFirstName(): String? = profile.firstName
    override fun getLastName(): String? = profile.lastName
    override fun getFullName(): String? = profile.fullName
    /**
     * Both the user id and the object id return the profile's objectId.
     */
    override fun getUserId(): String = profile.objectId
    override fun getProfilePicSquare(): String? = profile.profilePicSquare
    override fun getProfilePicLarge(): String? = profile.profilePicLarge
    override fun getChatName(): String = chat.name
    /**
     * The banned state is the profile's blocked flag.
     */
    override fun isBanned(): Boolean = profile.isBlocked()
    override fun getObjectId(): String = profile.objectId

    override fun isAdmin(): Boolean = false

    override fun isBouncer(): Boolean = false

    /**
     * The participant holds its data already, so it emits itself without loading anything.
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
        // Each call builds a new empty list.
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

    override fun getChat(): SnsChat = chat
}
