/*
 * Copies a profile API model into database entities. convertToMember builds a ProfilePartial row
 * with nested location, photo and verification badge entities, and toEntity turns relations into a
 * RelationsEntity keyed by a user id the caller passes in. Unlike the domain converter, it keeps
 * latitude and longitude and raw badge type strings, and it does not turn empty location parts
 * into null.
 */
package sns.profile.data.tmg.converter

import io.wondrous.sns.api.tmg.profile.model.TmgProfile
import io.wondrous.sns.api.tmg.profile.model.TmgRelations
import io.wondrous.sns.data.api.converter.CommonConverter
import sns.data.db.profile.LocationEntity
import sns.data.db.profile.ProfilePartial
import sns.data.db.profile.ProfilePhotoEntity
import sns.data.db.profile.RelationsEntity
import sns.data.db.profile.VerificationBadgeEntity
import sns.profile.converter.TmgProfileConverter

/**
 * userId is stored raw, not through UserIds.getNetworkUserId. Missing location, photos or badges
 * stay null instead of becoming empty values, and a null isOfficial is stored as false.
 */
fun convertToMember(profile: TmgProfile): ProfilePartial =
    ProfilePartial(
        userId = profile.userId,
        network = profile.network,
        firstName = profile.firstName,
        lastName = profile.lastName,
        age = profile.age,
        gender = CommonConverter.genderFromApi(profile.gender),
        searchGender = CommonConverter.searchGenderFromApi(profile.searchGender),
        location = profile.location?.let { location ->
            LocationEntity(
                country = location.country,
                state = location.state,
                city = location.city,
                latitude = location.latitude,
                longitude = location.longitude
            )
        },
        profilePhotos = profile.profileImages?.map { photo ->
            ProfilePhotoEntity(
                square = photo.square,
                large = photo.large,
                id = photo.id
            )
        },
        verificationBadges = profile.verificationBadges?.map { badge ->
            VerificationBadgeEntity(
                type = badge.type,
                grantDate = badge.grantDate
            )
        },
        languages = TmgProfileConverter.parseLocales(profile.languages),
        lastSeen = profile.lastSeen,
        isOfficial = profile.isOfficial ?: false
    )

/**
 * Only following and blocked are read from the relations, so the row's key comes entirely from the
 * userId argument.
 */
internal fun TmgRelations.toEntity(userId: String): RelationsEntity =
    RelationsEntity(
        userId = userId,
        following = following,
        blocked = blocked
    )
