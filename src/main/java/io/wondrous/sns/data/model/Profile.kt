/*
 * Holds one user's profile and serves it through SnsUserDetails, with names, pictures, badge flags
 * and online state all worked out from the constructor values. Badges can come from two places:
 * the profile's own badges list and the talents in userBroadcastDetails. The flags accept either
 * source, but getBadge and badgeTier check them in opposite orders. The data is already complete,
 * so fetchIfNeeded and isDataAvailable need no further lookup.
 */
package io.wondrous.sns.data.model

import io.reactivex.Single

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

data class Profile(
    override val networkUserId: String,
    private val network: String,
    val lastSeen: Long = 0L,
    override val firstName: String? = null,
    override val lastName: String? = null,
    override val displayName: String? = null,
    override val age: Int? = null,
    override val gender: Gender? = null,
    override val searchGender: SearchGender? = null,
    val profileImages: List<ProfilePhoto>? = null,
    val location: SnsLocation? = null,
    @JvmField
    val about: String? = null,
    val liveAbout: String? = null,
    val interests: List<Interest> = emptyList(),
    private val badges: List<SnsBadge> = emptyList(),
    private val counts: Counters? = null,
    override val relations: SnsRelations = SnsRelations(),
    override val userBroadcastDetails: SnsUserBroadcastDetails? = null,
    override val verificationBadges: List<SnsVerificationBadge> = emptyList(),
    override val ethnicity: List<Ethnicity> = emptyList(),
    override val bodyTypes: List<BodyType> = emptyList(),
    override val lookingFor: List<LookingFor> = emptyList(),
    override val relationshipStatus: String? = null,
    override val height: Int? = null,
    override val religion: Religion? = null,
    override val hasChildren: HasChildren? = null,
    override val education: Education? = null,
    override val smoker: Smoker? = null,
    override val orientation: Orientation? = null,
    val interestedIn: InterestedIn? = null,
    val meetPreference: MeetPreference? = null,
    val covidVaccinationStatus: CovidVaccinationStatus? = null,
    val friendRelations: SnsFriendRelations? = null,
    val isCompleted: Boolean = true,
    override val isOfficial: Boolean = false,
    val status: ProfileStatus? = null,
    val birthDate: Date? = null,
    val privateInfo: ProfilePrivateInfo? = null,
    val languages: List<Locale>? = null,
    val online: Long? = null,
    val isDeleted: Boolean = false,
    /**
     * Seconds until the user may change their live bio again (after moderation); 0 when they
     * may change it now.
     */
    val bioCooldownDuration: Long = 0L
) : SnsUserDetails {

    // Server-side totals. The profile carries them only when counts is non-null.
    data class Counters(
        val lifeTimeDiamonds: Long,
        val totalFollowers: Int
    )

    // Built once, at construction, from tmgUserId, so it does not follow later reads of that
    // getter.
    override val user: SnsUser = DataSnsUser(tmgUserId)

    override val objectId: String = tmgUserId

    // NONE means there is no locking: it is computed on first read and then reused. With firstName
    // "Ann" and lastName null it gives "Ann"; with both null the joined string is empty and
    // becomes null.
    private val lazyFullName by lazy(LazyThreadSafetyMode.NONE) { arrayOf(firstName, lastName).filterNotNull().joinToString(separator = " ").takeIf(String::isNotEmpty) }

    override val fullName get() = lazyFullName

    // Server-provided status wins; otherwise derived from the last-seen timestamp
    val isOnline: Boolean = status?.isOnline ?: isOnlineFromTmg()

    override val city get() = location?.city

    override val country get() = location?.country

    private fun hasBadge(badgeType: String) = badges.any { it.type == badgeType }

    private fun hasTalent(badgeType: String) = userBroadcastDetails?.talents?.contains(badgeType) ?: false

    override val isPromoted get() = hasBadge(BADGE_PROMOTED)

    override val isPromotedNew get() = hasBadge(BADGE_PROMOTED_NEW)

    // True if either the own badges list or the broadcast talents hold the type.
    override val isTopStreamer get() = hasBadge(BADGE_TOP_STREAMER) || hasTalent(BADGE_TOP_STREAMER)

    override val isTopGifter get() = hasBadge(BADGE_TOP_GIFTER) || hasTalent(BADGE_TOP_GIFTER)

    // Only the first photo is used; this is null when the list is null or empty.
    override val profilePicLarge get() = profileImages?.firstOrNull()?.large

    override val profilePicSquare get() = profileImages?.firstOrNull()?.square

    override val state get() = location?.state

    override val tmgUserId get() = super.tmgUserId

    override val socialNetwork: SnsSocialNetwork get() = SnsSocialNetwork { network }

    override val viewerLevelId: String? get() = null

    override val isDataAvailable: Boolean get() = true

    /**
     * Diamonds the user has earned in all; null when the profile came without counters.
     */
    val lifeTimeDiamonds: Long? get() = counts?.lifeTimeDiamonds

    fun isFollowing() = relations.following

    fun isBlocked() = relations.blocked

    // A null isPrivate counts as not private.
    fun isPrivate() = relations.isPrivate == true

    // Completes at once with this same instance; no request is made.
    override fun fetchIfNeeded(): Single<SnsUserDetails> = Single.just(this)

    // A lastSeen of 0 means never seen and gives false. A user seen 10 minutes ago gives 600000 <
    // 900000, so online.
    private fun isOnlineFromTmg(): Boolean = lastSeen > 0L && System.currentTimeMillis() - lastSeen < ONLINE_STATUS_TIMEOUT_MS

    // Talent details take priority; the own badges list is searched only if no talent matches.
    override fun getBadge(badgeType: String): SnsBadge? = userBroadcastDetails?.talentDetails?.firstOrNull { it.type == badgeType } ?: badges.firstOrNull { it.type == badgeType }

    // The opposite order to getBadge: own top-gifter badge first, then talent details, then
    // TIER_NONE.
    override val badgeTier: SnsBadgeTier get() = badges.firstOrNull { it.type == BADGE_TOP_GIFTER }?.tier ?: userBroadcastDetails?.talentDetails?.firstOrNull { it.type == BADGE_TOP_GIFTER }?.tier ?: SnsBadgeTier.TIER_NONE

    @Suppress("unused")
    companion object {

        private const val BADGE_PROMOTED = "promoted"
        private const val BADGE_PROMOTED_NEW = "promotedNew"
        private const val BADGE_TOP_GIFTER = "topGifter"
        private const val BADGE_TOP_STREAMER = "topStreamer"
        private const val BADGE_RSVP = "rsvp"

        /**
         * Fifteen minutes, which is 900000 ms.
         */
        private val ONLINE_STATUS_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(15L)
    }
}
