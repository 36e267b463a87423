/*
 * Turns profile API models into app domain models. Small extension functions each handle one
 * nested part: relations, photos, broadcast details, location, badges and meet preference. The two
 * profile builders, convertProfile and convertProfileResponse, call those functions field by
 * field. convertTmgBatchProfiles runs convertProfileResponse over batch entries, and
 * convertToSocialMediaInfo merges a social-media response with the configured platform list.
 * Several missing parts become empty defaults rather than null (empty lists, SnsLocation.NONE, an
 * empty SnsRelations, ProfilePhoto.noop), but broadcast details, meet preference and the profile
 * image list can still come out null.
 */
package sns.profile.data.tmg.converter

import io.wondrous.sns.api.tmg.profile.model.TmgBadge
import io.wondrous.sns.api.tmg.profile.model.TmgLocation
import io.wondrous.sns.api.tmg.profile.model.TmgProfile
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto
import io.wondrous.sns.api.tmg.profile.model.TmgRelations
import io.wondrous.sns.api.tmg.profile.model.TmgUserBroadcastDetails
import io.wondrous.sns.api.tmg.profile.model.TmgVerificationBadge
import io.wondrous.sns.api.tmg.profile.response.ProfileResponse
import io.wondrous.sns.api.tmg.profile.response.TmgBatchProfile
import io.wondrous.sns.api.tmg.socialmedia.model.SocialMediaResponse
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.config.SocialsConfig
import io.wondrous.sns.data.model.ImageId
import io.wondrous.sns.data.model.MeetPreference
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.ProfilePhoto
import io.wondrous.sns.data.model.ProfilePrivacySettings
import io.wondrous.sns.data.model.ProfilePrivateInfo
import io.wondrous.sns.data.model.SnsBadge
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsLocation
import io.wondrous.sns.data.model.SnsMostRecentBroadcast
import io.wondrous.sns.data.model.SnsRelations
import io.wondrous.sns.data.model.SnsUserBroadcastDetails
import io.wondrous.sns.data.model.SnsVerificationBadge
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.util.extensions.orFalse
import java.net.HttpURLConnection
import java.util.Collections
import java.util.Date
import sns.profile.converter.TmgProfileConverter

internal fun TmgRelations?.convertRelations(): SnsRelations {
    // A missing relations object gives a default SnsRelations instead of null, so
    // Profile.relations is never null from these builders.
    this ?: return SnsRelations()
    return SnsRelations(
        following = following,
        blocked = blocked
    )
}

/**
 * A null list gives an empty list, and every entry goes through convertPhoto.
 */
internal fun List<TmgProfilePhoto>?.convertPhotos(): List<ProfilePhoto> = this?.map { it.convertPhoto() } ?: emptyList()
/**
 * A null photo becomes ProfilePhoto.noop rather than null, and the raw id is wrapped through
 * ImageId.from.
 */
internal fun TmgProfilePhoto?.convertPhoto() = this?.run {
    ProfilePhoto(square, large, ImageId.from(id))
} ?: ProfilePhoto.noop

/**
 * Unlike relations and location, missing broadcast details stay null. talentDetails reuse
 * convertBadges, and mostRecentBroadcast is mapped only when present, with a null isBattling read
 * as false.
 */
internal fun TmgUserBroadcastDetails?.convertUserBroadcastDetails(): SnsUserBroadcastDetails? {
    this ?: return null
    return SnsUserBroadcastDetails(
        viewers,
        id,
        talents,
        talentDetails.convertBadges(),
        mostRecentBroadcast?.let { broadcast ->
            SnsMostRecentBroadcast(
                id = broadcast.broadcastId,
                updatedAt = broadcast.updatedAt,
                isActive = broadcast.isActive,
                isBattling = broadcast.isBattling.orFalse(),
            )
        }
    )
}

internal fun TmgLocation?.convertLocation(): SnsLocation {
    // A null location maps to SnsLocation.NONE, and a present one with country "" becomes a
    // location whose country is null.
    this ?: return SnsLocation.NONE
    // Empty location parts are treated as missing
    return SnsLocation(
        country = country?.takeIf { it.isNotEmpty() },
        state = state?.takeIf { it.isNotEmpty() },
        city = city?.takeIf { it.isNotEmpty() },
    )
}

/**
 * A null list gives an empty list, and each badge type string is translated by
 * TmgProfileConverter.convertVerificationBadgeType while grantDate is copied as is.
 */
internal fun List<TmgVerificationBadge>?.convertVerificationBadges() =
    this?.map {
        SnsVerificationBadge(
            type = TmgProfileConverter.convertVerificationBadgeType(it.type),
            grantDate = it.grantDate
        )
    } ?: emptyList()

/**
 * Null and empty input both give an empty list.
 */
internal fun List<TmgBadge>?.convertBadges(): List<SnsBadge> =
    if (!this.isNullOrEmpty()) {
        this.map {
            SnsBadge(
                type = it.type,
                rank = it.rank,
                tier = SnsBadgeTier.findByLevel(it.tier ?: 0),
                expiryDate = it.expiryDate
            )
        }
    } else {
        Collections.emptyList()
    }

/**
 * Builds a Profile from the smaller TmgProfile shape, so displayName and about are always null.
 * Counts, badges, interests and the other extended fields fall back to Profile's constructor
 * defaults. A null profileImages list stays null here, unlike convertPhotos.
 */
internal fun convertProfile(tmgProfile: TmgProfile): Profile {
    return Profile(
        networkUserId = UserIds.getNetworkUserId(tmgProfile.userId),
        network = tmgProfile.network,
        firstName = tmgProfile.firstName,
        lastName = tmgProfile.lastName,
        displayName = null,
        age = tmgProfile.age,
        gender = CommonConverter.genderFromApi(tmgProfile.gender),
        searchGender = CommonConverter.searchGenderFromApi(tmgProfile.searchGender),
        profileImages = tmgProfile.profileImages?.map { it.convertPhoto() },
        location = tmgProfile.location.convertLocation(),
        about = null,
        relations = tmgProfile.relations.convertRelations(),
        userBroadcastDetails = tmgProfile.broadcast.convertUserBroadcastDetails(),
        verificationBadges = tmgProfile.verificationBadges.convertVerificationBadges(),
        meetPreference = tmgProfile.meetPreference.convertToSns(),
        languages = TmgProfileConverter.parseLocales(tmgProfile.languages),
        online = tmgProfile.online,
        isOfficial = tmgProfile.isOfficial ?: false
    )
}

/**
 * The output order follows socialMediaConfig.platforms, not the response.
 */
internal fun convertToSocialMediaInfo(
    apiResponse: SocialMediaResponse,
    socialMediaConfig: SocialsConfig,
    shouldIncludeUnsetPlatforms: Boolean
): List<SocialMediaInfo> {
    // A platform is kept when shouldIncludeUnsetPlatforms is true or the response holds a
    // non-empty userName for it. For example, with the flag false, a platform missing from the
    // response or with userName "" is dropped.
    val platforms = socialMediaConfig.platforms.filter { platformName ->
        shouldIncludeUnsetPlatforms || !apiResponse.platforms[platformName]?.userName.isNullOrEmpty()
    }
    // A platform that is kept but unset gets userName "" and null link URLs. Its title and its
    // colored (true) and mono (false) image URLs still come from config.
    return platforms.map { platform ->
        SocialMediaInfo(
            platform = platform,
            userName = apiResponse.platforms[platform]?.userName.orEmpty(),
            httpLinkUrl = apiResponse.platforms[platform]?.httpLinkUrl,
            deepLinkUrl = apiResponse.platforms[platform]?.deepLinkUrl,
            title = socialMediaConfig.getTitleForPlatform(platform),
            coloredImageUrl = socialMediaConfig.getImageUrlForPlatform(platform, true),
            monoImageUrl = socialMediaConfig.getImageUrlForPlatform(platform, false),
        )
    }
}

fun convertTmgBatchProfiles(batchProfiles: List<TmgBatchProfile>): List<Profile> {
    // Only entries with an HTTP 200 status are converted
    return batchProfiles.mapNotNull { (statusCode, body) ->
        if (statusCode == HttpURLConnection.HTTP_OK) {
            convertProfileResponse(body)
        } else {
            // Non-200 entries become null and mapNotNull drops them, so the result can be shorter
            // than the input and its positions need not match the batch.
            null
        }
    }
}

/**
 * Matching is exact and case-sensitive, so null, "Virtual_Date" or any unlisted value gives null
 * rather than an error.
 */
internal fun String?.convertToSns(): MeetPreference? = when (this) {
    "not_concerned" -> MeetPreference.NOT_CONCERNED
    "open_to_discussion" -> MeetPreference.OPEN_TO_DISCUSSION
    "virtual_date" -> MeetPreference.VIRTUAL_DATE
    "social_distancing" -> MeetPreference.SOCIAL_DISTANCING
    "meet_in_person" -> MeetPreference.MEET_IN_PERSON
    else -> null
}

/**
 * Builds the full Profile from one profile response and fills the extended fields TmgProfile
 * lacks. lastSeen defaults to 0, counts is set only when counters are present, and privateInfo is
 * null when privacySettings is absent.
 */
internal fun convertProfileResponse(response: ProfileResponse): Profile {
    return Profile(
        profileImages = response.profileImages?.map { photo -> photo.convertPhoto() },
        counts = response.counters?.let { Profile.Counters(it.lifeTimeDiamonds, it.totalFollowers) },
        networkUserId = UserIds.getNetworkUserId(response.userId),
        network = response.network,
        lastSeen = response.lastSeen ?: 0L,
        firstName = response.firstName,
        lastName = response.lastName,
        displayName = response.displayName,
        age = response.age,
        gender = CommonConverter.genderFromApi(response.gender),
        searchGender = CommonConverter.searchGenderFromApi(response.searchGender),
        location = response.location.convertLocation(),
        about = response.about,
        liveAbout = response.liveAbout,
        interests = TmgProfileConverter.convertInterestStrings(response.interests),
        badges = response.badges.convertBadges(),
        relations = response.relations.convertRelations(),
        userBroadcastDetails = response.broadcastDetails.convertUserBroadcastDetails(),
        verificationBadges = response.verificationBadges.convertVerificationBadges(),
        ethnicity = TmgProfileConverter.convertEthnicityStrings(response.ethnicity),
        bodyTypes = TmgProfileConverter.convertBodyTypeStrings(response.bodyTypes),
        lookingFor = TmgProfileConverter.convertLookingForStrings(response.lookingFor),
        relationshipStatus = response.relationshipStatus,
        height = response.height,
        religion = TmgProfileConverter.convertReligion(response.religion),
        hasChildren = TmgProfileConverter.convertHasChildren(response.hasChildren),
        education = TmgProfileConverter.convertEducation(response.education),
        smoker = TmgProfileConverter.convertSmoker(response.smoker),
        interestedIn = TmgProfileConverter.convertInterestedIn(response.interestedIn),
        meetPreference = response.meetPreference.convertToSns(),
        languages = TmgProfileConverter.parseLocales(response.languages),
        online = response.online,
        isOfficial = response.isOfficial ?: false,
        covidVaccinationStatus = TmgProfileConverter.toCovidVaccinationStatus(response.covidVaccinationStatus),
        birthDate = response.birthDate?.let(::Date),
        privateInfo = response.privacySettings
            ?.let { ProfilePrivacySettings(it.showLocation, it.showGdprData) }
            ?.let(::ProfilePrivateInfo),
        // Seconds until the bio can be edited again; absent means no cooldown.
        bioCooldownDuration = response.bioCooldownDuration ?: 0L
    )
}
