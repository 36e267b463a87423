/*
 * Wraps a Profile with streamer extras (counters, currency balance, level profile, leaderboard
 * items, social media) and presents the whole as SnsUserDetails. Almost every interface member is
 * a getter that reads from the wrapped profile on each access, so it returns whatever the profile
 * returns at that moment. profileImages and about are the exceptions: they are read once, when the
 * object is built. The extras all default to null, so a StreamerProfile can be built from a
 * Profile alone. @JvmField lets Java callers read the public fields directly.
 */
package io.wondrous.sns.data.model.metadata

import io.reactivex.Single
import io.wondrous.sns.data.economy.CurrencyBalance
import io.wondrous.sns.data.model.BodyType
import io.wondrous.sns.data.model.Education
import io.wondrous.sns.data.model.Ethnicity
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.HasChildren
import io.wondrous.sns.data.model.LookingFor
import io.wondrous.sns.data.model.Orientation
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.ProfilePhoto
import io.wondrous.sns.data.model.Religion
import io.wondrous.sns.data.model.SearchGender
import io.wondrous.sns.data.model.Smoker
import io.wondrous.sns.data.model.SnsBadge
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsCounters
import io.wondrous.sns.data.model.SnsLeaderboardItem
import io.wondrous.sns.data.model.SnsRelations
import io.wondrous.sns.data.model.SnsSocialNetwork
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsUserBroadcastDetails
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVerificationBadge
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.data.model.levels.UserLevelProfile

/**
 * Generated equals, hashCode and copy cover the private profile and the five extras. profileImages
 * and about are body properties and are left out, but both come from profile anyway.
 */
data class StreamerProfile(
    private val profile: Profile,
    @JvmField val counts: SnsCounters? = null,
    @JvmField val balance: CurrencyBalance? = null,
    @JvmField val userLevelProfile: UserLevelProfile? = null,
    @JvmField val leaderboardItems: List<SnsLeaderboardItem>? = null,
    @JvmField val socialMedia: List<SocialMediaInfo>? = null

): SnsUserDetails {
    /**
     * Captured at construction. A null image list from the profile becomes an empty list, so
     * readers need no null check.
     */
    @JvmField
    val profileImages: List<ProfilePhoto> = profile.profileImages ?: emptyList()
    /**
     * Copied from the profile's liveAbout at construction and may be null. Unlike the getters
     * below, it is not read again later.
     */
    @JvmField
    val about: String? = profile.liveAbout

    /**
     * Uses the wrapped profile's fetch as is, so its result is not rewrapped with the streamer
     * extras held here.
     */
    override fun fetchIfNeeded(): Single<SnsUserDetails> = profile.fetchIfNeeded()

    /**
     * This and the following overrides are computed getters, not stored values, so each access
     * goes back to the profile.
     */
    override val age: Int? get() = profile.age
    override fun getBadge(badgeType: String): SnsBadge? = profile.getBadge(badgeType)
    override val badgeTier: SnsBadgeTier get() = profile.badgeTier
    override val bodyTypes: List<BodyType> get() = profile.bodyTypes
    override val city: String? get() = profile.city
    override val country: String? get() = profile.country
    override val displayName: String? get() = profile.displayName
    override val education: Education? get() = profile.education
    override val ethnicity: List<Ethnicity> get() = profile.ethnicity
    override val firstName: String? get() = profile.firstName
    override val fullName: String? get() = profile.fullName
    override val gender: Gender? get() = profile.gender
    override val hasChildren: HasChildren? get() = profile.hasChildren
    override val height: Int? get() = profile.height
    override val lastName: String? get() = profile.lastName
    override val lookingFor: List<LookingFor> get() = profile.lookingFor
    override val networkUserId: String get() = profile.networkUserId
    /**
     * This has no override modifier, so SnsUserDetails cannot declare it; code holding only the
     * interface type cannot call it.
     */
    fun isBlocked(): Boolean = profile.isBlocked()
    override val objectId: String get() = profile.objectId
    override val orientation: Orientation? get() = profile.orientation
    override val profilePicLarge: String? get() = profile.profilePicLarge
    override val profilePicSquare: String? get() = profile.profilePicSquare
    override val isDataAvailable: Boolean get() = profile.isDataAvailable
    /**
     * Like isBlocked, this is an extra function of this class, not part of the SnsUserDetails
     * contract.
     */
    fun isFollowing(): Boolean = profile.isFollowing()
    override val isOfficial: Boolean get() = profile.isOfficial
    override val isPromoted: Boolean get() = profile.isPromoted
    override val isPromotedNew: Boolean get() = profile.isPromotedNew
    override val relations: SnsRelations get() = profile.relations
    override val relationshipStatus: String? get() = profile.relationshipStatus
    override val religion: Religion? get() = profile.religion
    override val searchGender: SearchGender? get() = profile.searchGender
    override val smoker: Smoker? get() = profile.smoker
    override val isTopGifter: Boolean get() = profile.isTopGifter
    override val isTopStreamer: Boolean get() = profile.isTopStreamer
    override val socialNetwork: SnsSocialNetwork get() = profile.socialNetwork
    override val state: String? get() = profile.state
    override val tmgUserId: String get() = profile.tmgUserId
    override val user: SnsUser get() = profile.user
    override val userBroadcastDetails: SnsUserBroadcastDetails? get() = profile.userBroadcastDetails
    override val isShowVipBadge: Boolean get() = profile.isShowVipBadge
    override val verificationBadges: List<SnsVerificationBadge> get() = profile.verificationBadges
    override val viewerLevelId: String? get() = profile.viewerLevelId
}
