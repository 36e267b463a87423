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
 * Wraps a Profile and forwards SnsUserDetails calls to it, adding extras that may each be null.
 * Data-class equality and copy cover only the constructor values, so profileImages and about never
 * take part in equals.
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
     * Read once at construction, so a later change on profile is not seen here; a null list
     * becomes empty.
     */
    @JvmField
    val profileImages: List<ProfilePhoto> = profile.profileImages ?: emptyList()
    /**
     * Also read once at construction, unlike the getters below, which read profile on every call.
     */
    @JvmField
    val about: String? = profile.liveAbout

    /**
     * The result comes from profile itself, so it holds none of this wrapper's extra fields.
     */
    override fun fetchIfNeeded(): Single<SnsUserDetails> = profile.fetchIfNeeded()

    override fun getAge(): Int? = profile.age
    override fun getBadge(badgeType: String): SnsBadge? = profile.getBadge(badgeType)
    override fun getBadgeTier(): SnsBadgeTier = profile.badgeTier
    override fun getBodyTypes(): List<BodyType> = profile.bodyTypes
    override fun getCity(): String? = profile.city
    override fun getCountry(): String? = profile.country
    override fun getDisplayName(): String? = profile.displayName
    override fun getEducation(): Education? = profile.education
    override fun getEthnicity(): List<Ethnicity> = profile.ethnicity
    override fun getFirstName(): String? = profile.firstName
    override fun getFullName(): String? = profile.fullName
    override fun getGender(): Gender? = profile.gender
    override fun getHasChildren(): HasChildren? = profile.hasChildren
    override fun getHeight(): Int? = profile.height
    override fun getLastName(): String? = profile.lastName
    override fun getLookingFor(): List<LookingFor> = profile.lookingFor
    override fun getNetworkUserId(): String = profile.networkUserId
    /**
     * Has no override, so it is not an SnsUserDetails member and is reachable only through
     * StreamerProfile.
     */
    fun isBlocked(): Boolean = profile.isBlocked
    override fun getObjectId(): String = profile.objectId
    override fun getOrientation(): Orientation? = profile.orientation
    override fun getProfilePicLarge(): String? = profile.profilePicLarge
    override fun getProfilePicSquare(): String? = profile.profilePicSquare
    override fun isDataAvailable(): Boolean = profile.isDataAvailable
    /**
     * Like isBlocked, only reachable through StreamerProfile, not through SnsUserDetails.
     */
    fun isFollowing(): Boolean = profile.isFollowing
    override fun isOfficial(): Boolean = profile.isOfficial
    override fun isPromoted(): Boolean = profile.isPromoted
    override fun isPromotedNew(): Boolean = profile.isPromotedNew
    override fun getRelations(): SnsRelations = profile.relations
    override fun getRelationshipStatus(): String? = profile.relationshipStatus
    override fun getReligion(): Religion? = profile.religion
    override fun getSearchGender(): SearchGender? = profile.searchGender
    override fun getSmoker(): Smoker? = profile.smoker
    override fun isTopGifter(): Boolean = profile.isTopGifter
    override fun isTopStreamer(): Boolean = profile.isTopStreamer
    override fun getSocialNetwork(): SnsSocialNetwork = profile.socialNetwork
    override fun getState(): String? = profile.state
    override fun getTmgUserId(): String = profile.tmgUserId
    override fun getUser(): SnsUser = profile.user
    override fun getUserBroadcastDetails(): SnsUserBroadcastDetails? = profile.userBroadcastDetails
    override fun isShowVipBadge(): Boolean = profile.isShowVipBadge
    override fun getVerificationBadges(): List<SnsVerificationBadge> = profile.verificationBadges
    override fun getViewerLevelId(): String? = profile.viewerLevelId
}
