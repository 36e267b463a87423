/*
 * Turns a profile API response into a partial database row and writes it through the DAO, and
 * stores follow and block relations for one user or for a batch of leaderboard entries. It can
 * also rewrite the large photo URLs of an already built profile according to a query's crop type.
 * The DAO is the only shared state. Each save method builds entities from API models and hands
 * them over in a single call, so callers need no particular order.
 */
package sns.profile.data.tmg

import io.wondrous.sns.api.tmg.leaderboards.model.TmgLeaderboardItem
import io.wondrous.sns.api.tmg.profile.model.TmgRelations
import io.wondrous.sns.api.tmg.profile.response.ProfileResponse
import io.wondrous.sns.data.ProfileQuery
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsPhotoCropType

import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import sns.data.db.profile.LocationEntity
import sns.data.db.profile.ProfileDao
import sns.data.db.profile.ProfileExtPartial
import sns.data.db.profile.ProfilePhotoEntity
import sns.data.db.profile.RelationsEntity
import sns.data.db.profile.VerificationBadgeEntity
import sns.profile.converter.TmgProfileConverter
import sns.profile.data.tmg.converter.toEntity

/**
 * Holds only the DAO; internal visibility lets code in the same module reach it directly.
 */
class TmgProfileStorage @Inject constructor(internal val profileDao: ProfileDao) {

    /**
     * Copies the response field by field into ProfileExtPartial and upserts it in one DAO call.
     * Nested location, photos and badges become entity objects, null lists stay null, and a null
     * isOfficial is stored as false.
     */
    fun saveProfile(response: ProfileResponse) {
        // Built before the run block so the entity is keyed by the response's userId; it is null
        // when the response carries no relations.
        val relationsEntity = response.relations?.toEntity(response.userId)

        response.run {
            profileDao.insertOrUpdate(
                ProfileExtPartial(
                    userId = userId,
                    network = network,
                    firstName = firstName,
                    lastName = lastName,
                    displayName = displayName,
                    age = age,
                    height = height,
                    birthDate = birthDate,
                    gender = CommonConverter.genderFromApi(gender),
                    searchGender = CommonConverter.searchGenderFromApi(searchGender),
                    about = about,
                    liveAbout = liveAbout,
                    interestedIn = interestedIn,
                    location = location?.let { l ->
                        LocationEntity(l.country, l.state, l.city, l.latitude, l.longitude)
                    },
                    profilePhotos = profileImages?.map { photo ->
                        ProfilePhotoEntity(photo.square, photo.large, photo.id)
                    },
                    verificationBadges = verificationBadges?.map { badge ->
                        VerificationBadgeEntity(badge.type, badge.grantDate)
                    },
                    showLocation = privacySettings?.showLocation,
                    showGdprData = privacySettings?.showGdprData,
                    languages = TmgProfileConverter.parseLocales(languages),
                    lastSeen = lastSeen,
                    isOfficial = isOfficial ?: false,
                    covidVaccinationStatus = covidVaccinationStatus,
                    religion = religion,
                    hasChildren = hasChildren,
                    smoker = smoker,
                    education = education,
                    bodyTypes = bodyTypes,
                    ethnicity = ethnicity,
                    lookingFor = lookingFor,
                    interests = interests,
                    relations = relationsEntity,
                    orientation = orientation
                )
            )
        }
    }

    /**
     * Stores one user's following and blocked flags; a null relations argument returns without
     * touching the DAO.
     */
    fun saveRelations(relations: TmgRelations?, userId: String) {
        relations ?: return
        val relationsEntity = RelationsEntity(userId, relations.following, relations.blocked)
        // Try to insert a new relation, if it fails, update the existing one
        if (profileDao.insertRelationsOrIgnore(relationsEntity) == -1L) {
            profileDao.updateRelations(relationsEntity)
        }
    }

    fun saveRelationsFromLeaderboard(items: List<TmgLeaderboardItem>) {
        // mapNotNull drops users without relations; for example, three items where one has null
        // relations yield two entities.
        val relationsList = items.mapNotNull {
            it.user.relations?.toEntity(it.user.id)
        }
        // Skips the DAO call entirely when no item had relations; otherwise the entities are
        // passed as a new ArrayList.
        if (relationsList.isNotEmpty()) {
            profileDao.insertOrUpdateRelations(ArrayList(relationsList))
        }
    }

    /**
     * A null query returns the profile unchanged. Only the PROFILE crop type rewrites photos:
     * the large picture asks the image server for its profile crop; other crop types keep every
     * photo as it is.
     */
    fun applyQuery(profile: Profile, query: ProfileQuery?): Profile {
        val photoCropType = query?.photoCropType
        // A profile with no images is returned as is, even for the PROFILE crop type.
        val profileImages = if (query != null) profile.profileImages else null
        if (photoCropType == null || profileImages == null) {
            return profile
        }
        // Each photo is mapped in order; for example, a large URL ending in a.jpg gains
        // tmg-crop-type=profile appended after any query parameters it already has.
        val photos = profileImages.map { photo ->
            when (photoCropType) {
                SnsPhotoCropType.PROFILE -> {
                    // A string that does not parse as an HTTP URL makes toHttpUrlOrNull return
                    // null, so the original string is kept; a null large stays null.
                    val large = photo.large?.let { large ->
                        large.toHttpUrlOrNull()
                            ?.newBuilder()
                            ?.addQueryParameter("tmg-crop-type", "profile")
                            ?.build()
                            ?.toString()
                            ?: large
                    }
                    photo.copy(large = large)
                }
                else -> photo
            }
        }
        // Returns a copy, leaving the passed profile untouched.
        return profile.copy(profileImages = photos)
    }
}
