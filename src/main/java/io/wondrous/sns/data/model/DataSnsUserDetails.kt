/*
 * Holds one user's profile details as an immutable value that implements SnsUserDetails, plus a
 * nested builder that gathers the same values one at a time before creating it. Both the
 * constructor and the builder need four values: network user id, object id, user and social
 * network. Every other property is optional and defaults to null, false, an empty list or a fresh
 * SnsRelations, except isDataAvailable, which defaults to true. The only behaviour is
 * fetchIfNeeded, which hands the instance to a function chosen at construction and returns that
 * function's Single.
 */
package io.wondrous.sns.data.model

import io.reactivex.Single

/**
 * Because fetchIfNeeded is a primary constructor parameter, it takes part in equals, hashCode,
 * toString and copy like every other property, so two instances with the same profile data but
 * different function objects are not equal.
 */
data class DataSnsUserDetails(
    override val networkUserId: String,
    override val objectId: String,
    override val user: SnsUser,
    override val socialNetwork: SnsSocialNetwork,
    override val profilePicLarge: String? = null,
    override val profilePicSquare: String? = null,
    override val firstName: String? = null,
    override val lastName: String? = null,
    override val displayName: String? = null,
    override val age: Int? = null,
    override val gender: Gender? = null,
    override val searchGender: SearchGender? = null,
    override val fullName: String? = null,
    override val country: String? = null,
    override val state: String? = null,
    override val city: String? = null,
    override val relations: SnsRelations = SnsRelations(),
    override val isTopStreamer: Boolean = false,
    override val isTopGifter: Boolean = false,
    override val viewerLevelId: String? = null,
    override val userBroadcastDetails: SnsUserBroadcastDetails? = null,
    override val verificationBadges: List<SnsVerificationBadge> = emptyList(),
    override val ethnicity: List<Ethnicity> = emptyList(),
    override val bodyTypes: List<BodyType> = emptyList(),
    override val lookingFor: List<LookingFor> = emptyList(),
    override val religion: Religion? = null,
    override val hasChildren: HasChildren? = null,
    override val education: Education? = null,
    override val smoker: Smoker? = null,
    override val height: Int? = null,
    override val relationshipStatus: String? = null,
    override val isOfficial: Boolean = false,
    override val isDataAvailable: Boolean = true,
    override val orientation: Orientation? = null,
    // By default the details are already complete and are returned as they are
    private val fetchIfNeeded: (SnsUserDetails) -> Single<SnsUserDetails> = { Single.just(it) }
) : SnsUserDetails {

    // Passes this instance, not a stored snapshot, to the function, so an object made by copy()
    // with changed fields hands the changed object to the same function. With the default function
    // the Single emits this same instance; with a supplied function the result depends entirely on
    // that function.
    override fun fetchIfNeeded(): Single<SnsUserDetails> = fetchIfNeeded.invoke(this)

    // Only the four identifying values are needed up front. All others keep the defaults below
    // unless a setter replaces them, and each setter returns the builder so calls can be chained,
    // e.g. Builder(id, objId, user, net).setAge(30).setCity(city).build().
    class Builder(
        private var networkUserId: String,
        private var objectId: String,
        private var user: SnsUser,
        private var socialNetwork: SnsSocialNetwork
    ) {

        // Repeats the constructor's default, so a builder with no setFetchIfNeeded call yields an
        // object whose fetchIfNeeded emits itself.
        private var fetchIfNeeded: (SnsUserDetails) -> Single<SnsUserDetails> = { Single.just(it) }
        private var profilePicLarge: String? = null
        private var profilePicSquare: String? = null
        private var firstName: String? = null
        private var lastName: String? = null
        private var displayName: String? = null
        private var age: Int? = null
        private var gender: Gender? = null
        private var searchGender: SearchGender? = null
        private var fullName: String? = null
        private var country: String? = null
        private var state: String? = null
        private var city: String? = null
        // Each builder creates its own SnsRelations here, and that one object is passed to every
        // instance this builder builds until setRelations replaces it.
        private var relations: SnsRelations = SnsRelations()
        private var isTopStreamer: Boolean = false
        private var isTopGifter: Boolean = false
        private var viewerLevelId: String? = null
        private var userBroadcastDetails: SnsUserBroadcastDetails? = null
        // The list setters store the given list reference as is, and build passes it through
        // unchanged.
        private var verificationBadges: List<SnsVerificationBadge> = emptyList()
        private var ethnicity: List<Ethnicity> = emptyList()
        private var bodyTypes: List<BodyType> = emptyList()
        private var lookingFor: List<LookingFor> = emptyList()
        private var religion: Religion? = null
        private var hasChildren: HasChildren? = null
        private var education: Education? = null
        private var smoker: Smoker? = null
        private var height: Int? = null
        private var relationshipStatus: String? = null
        private var isOfficial: Boolean = false
        // This is the only flag that defaults to true, matching the constructor;
        // setIsDataAvailable(false) must be called explicitly to mark the details as unavailable.
        private var isDataAvailable: Boolean = true
        private var orientation: Orientation? = null

        // The function receives the built SnsUserDetails when fetchIfNeeded is later called, not
        // at the moment it is set here.
        fun setFetchIfNeeded(value: (SnsUserDetails) -> Single<SnsUserDetails>) = apply { fetchIfNeeded = value }
        fun setProfilePicLarge(value: String?) = apply { profilePicLarge = value }
        fun setProfilePicSquare(value: String?) = apply { profilePicSquare = value }
        fun setFirstName(value: String?) = apply { firstName = value }
        fun setLastName(value: String?) = apply { lastName = value }
        fun setDisplayName(value: String?) = apply { displayName = value }
        fun setAge(value: Int?) = apply { age = value }
        fun setGender(value: Gender?) = apply { gender = value }
        fun setSearchGender(value: SearchGender?) = apply { searchGender = value }
        fun setFullName(value: String?) = apply { fullName = value }
        fun setCountry(value: String?) = apply { country = value }
        fun setState(value: String?) = apply { state = value }
        fun setCity(value: String?) = apply { city = value }
        fun setRelations(value: SnsRelations) = apply { relations = value }
        fun setIsTopStreamer(value: Boolean) = apply { isTopStreamer = value }
        fun setIsTopGifter(value: Boolean) = apply { isTopGifter = value }
        fun setViewerLevelId(value: String?) = apply { viewerLevelId = value }
        fun setUserBroadcastDetails(value: SnsUserBroadcastDetails?) = apply { userBroadcastDetails = value }
        fun setVerificationBadges(value: List<SnsVerificationBadge>) = apply { verificationBadges = value }
        fun setEthnicity(value: List<Ethnicity>) = apply { ethnicity = value }
        fun setBodyTypes(value: List<BodyType>) = apply { bodyTypes = value }
        fun setLookingFor(value: List<LookingFor>) = apply { lookingFor = value }
        fun setReligion(value: Religion?) = apply { religion = value }
        fun setHasChildren(value: HasChildren?) = apply { hasChildren = value }
        fun setEducation(value: Education?) = apply { education = value }
        fun setSmoker(value: Smoker?) = apply { smoker = value }
        fun setHeight(value: Int?) = apply { height = value }
        fun setRelationshipStatus(value: String?) = apply { relationshipStatus = value }
        fun setIsOfficial(value: Boolean) = apply { isOfficial = value }
        fun setIsDataAvailable(value: Boolean) = apply { isDataAvailable = value }
        fun setOrientation(value: Orientation?) = apply { orientation = value }

        // Reads the builder's current values each time it is called, so calling build, then a
        // setter, then build again gives two separate instances where only the set field differs.
        // The return type is the SnsUserDetails interface, not DataSnsUserDetails, so callers of
        // build cannot use copy without a cast.
        fun build(): SnsUserDetails = DataSnsUserDetails(
            networkUserId = networkUserId,
            objectId = objectId,
            user = user,
            socialNetwork = socialNetwork,
            fetchIfNeeded = fetchIfNeeded,
            profilePicLarge = profilePicLarge,
            profilePicSquare = profilePicSquare,
            firstName = firstName,
            lastName = lastName,
            displayName = displayName,
            age = age,
            gender = gender,
            searchGender = searchGender,
            fullName = fullName,
            country = country,
            state = state,
            city = city,
            relations = relations,
            isTopStreamer = isTopStreamer,
            isTopGifter = isTopGifter,
            viewerLevelId = viewerLevelId,
            userBroadcastDetails = userBroadcastDetails,
            verificationBadges = verificationBadges,
            ethnicity = ethnicity,
            bodyTypes = bodyTypes,
            lookingFor = lookingFor,
            religion = religion,
            hasChildren = hasChildren,
            education = education,
            smoker = smoker,
            height = height,
            relationshipStatus = relationshipStatus,
            isOfficial = isOfficial,
            isDataAvailable = isDataAvailable,
            orientation = orientation
        )
    }
}
