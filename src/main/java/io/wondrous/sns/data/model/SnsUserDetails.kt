/*
 * Defines the contract for a user's profile: identity across social networks, demographic and
 * dating fields, photos, badges and broadcast state. Implementers supply most values, while
 * tmgUserId, badge tier, promotion and VIP flags and getBadge have defaults. fetchIfNeeded returns
 * the details as a Single. Companion extensions inspect the most recent broadcast for live and
 * battle state.
 */
package io.wondrous.sns.data.model

import io.reactivex.Single
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.util.extensions.orFalse

interface SnsUserDetails {

    val user: SnsUser
    val objectId: String
    val networkUserId: String
    @TmgUserId
    val tmgUserId: String
        get() = UserIds.getTmgUserId(networkUserId, socialNetwork.name)
    val socialNetwork: SnsSocialNetwork
    val relations: SnsRelations
    val city: String?
    val country: String?
    val state: String?
    val bodyTypes: List<BodyType>
    val gender: Gender?
    val searchGender: SearchGender?
    val lookingFor: List<LookingFor>
    val height: Int?
    val age: Int?
    val firstName: String?
    val lastName: String?
    val ethnicity: List<Ethnicity>
    val religion: Religion?
    val hasChildren: HasChildren?
    val education: Education?
    val orientation: Orientation?
    val smoker: Smoker?
    val relationshipStatus: String?
    val profilePicSquare: String?
    val profilePicLarge: String?
    val fullName: String?
    val isOfficial: Boolean
    val isTopStreamer: Boolean
    val isTopGifter: Boolean
    val badgeTier: SnsBadgeTier get() = SnsBadgeTier.TIER_NONE
    val verificationBadges: List<SnsVerificationBadge>
    val isPromoted: Boolean get() = false
    val isPromotedNew: Boolean get() = false
    val isShowVipBadge: Boolean get() = false
    val userBroadcastDetails: SnsUserBroadcastDetails?
    val viewerLevelId: String?
    val displayName: String?
    val isDataAvailable: Boolean
    fun fetchIfNeeded(): Single<SnsUserDetails>
    /**
     * Returns null for every badge type unless overridden.
     */
    fun getBadge(badgeType: String): SnsBadge? = null

    companion object {
        /**
         * Java sees a static method taking the details as its first argument.
         */
        @JvmStatic
        fun SnsUserDetails.activeBroadcastId(): String? {
            val mostRecentBroadcast = userBroadcastDetails?.mostRecentBroadcast
            // Null unless a most recent broadcast exists and is active.
            return mostRecentBroadcast?.takeIf { it.isActive }?.id
        }

        @JvmStatic
        fun SnsUserDetails.isBattling(): Boolean = userBroadcastDetails?.mostRecentBroadcast?.isBattling.orFalse()
    }
}
