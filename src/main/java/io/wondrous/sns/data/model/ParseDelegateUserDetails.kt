/*
 * Wraps another SnsUserDetails and answers every member by reading the delegate on each access,
 * except user, which is built from parseUserId. A profile loaded under one record can thus be
 * shown as belonging to a different user id, while names, badges, pictures and preferences stay
 * the delegate's. Data class equality and hashCode use only delegate and parseUserId, so two
 * wrappers over the same delegate with different ids are unequal.
 */
package io.wondrous.sns.data.model

import io.reactivex.Single

@Deprecated("Temporary for convert Parse to SnsUserDetails and support more then one Parse User")
data class ParseDelegateUserDetails(
    val delegate: SnsUserDetails,
    val parseUserId: String
) : SnsUserDetails {
    /**
     * Forwards straight to the delegate, so the Single emits the delegate's result; nothing here
     * re-wraps it, so parseUserId is not applied to the fetched value.
     */
    override fun fetchIfNeeded(): Single<SnsUserDetails> {
        return delegate.fetchIfNeeded()
    }

    /**
     * Created once at construction from parseUserId, unlike the getters below, which re-read the
     * delegate each time; user may therefore disagree with objectId or networkUserId, which still
     * come from the delegate.
     */
    override val user: SnsUser = DataSnsUser(parseUserId)
    override val displayName: String? get() = delegate.displayName
    override val fullName: String? get() = delegate.fullName
    override val firstName: String? get() = delegate.firstName
    override val lastName: String? get() = delegate.lastName
    override val age: Int? get() = delegate.age
    override val height: Int? get() = delegate.height
    override val socialNetwork: SnsSocialNetwork get() = delegate.socialNetwork
    override val objectId: String get() = delegate.objectId
    override val networkUserId: String get() = delegate.networkUserId
    override val tmgUserId: String get() = delegate.tmgUserId
    override val profilePicSquare: String? get() = delegate.profilePicSquare
    override val profilePicLarge: String? get() = delegate.profilePicLarge
    override val badgeTier: SnsBadgeTier get() = delegate.badgeTier
    /**
     * Looks up the badge on the delegate and passes a null result through unchanged.
     */
    override fun getBadge(badgeType: String): SnsBadge? {
        return delegate.getBadge(badgeType)
    }

    override val userBroadcastDetails: SnsUserBroadcastDetails? get() = delegate.userBroadcastDetails
    override val gender: Gender? get() = delegate.gender
    override val searchGender: SearchGender? get() = delegate.searchGender
    override val lookingFor: List<LookingFor> get() = delegate.lookingFor
    override val ethnicity: List<Ethnicity> get() = delegate.ethnicity
    override val religion: Religion? get() = delegate.religion
    override val smoker: Smoker? get() = delegate.smoker
    override val education: Education? get() = delegate.education
    override val hasChildren: HasChildren? get() = delegate.hasChildren
    override val country: String? get() = delegate.country
    override val state: String? get() = delegate.state
    override val city: String? get() = delegate.city
    override val bodyTypes: List<BodyType> get() = delegate.bodyTypes
    override val orientation: Orientation? get() = delegate.orientation
    override val relationshipStatus: String? get() = delegate.relationshipStatus
    override val isOfficial: Boolean get() = delegate.isOfficial
    override val isTopStreamer: Boolean get() = delegate.isTopStreamer
    override val isTopGifter: Boolean get() = delegate.isTopGifter
    override val isPromoted: Boolean get() = delegate.isPromoted
    override val isDataAvailable: Boolean get() = delegate.isDataAvailable
    override val isPromotedNew: Boolean get() = delegate.isPromotedNew
    override val relations: SnsRelations get() = delegate.relations
    override val isShowVipBadge: Boolean get() = delegate.isShowVipBadge
    override val verificationBadges: List<SnsVerificationBadge> get() = delegate.verificationBadges
    override val viewerLevelId: String? get() = delegate.viewerLevelId
}
