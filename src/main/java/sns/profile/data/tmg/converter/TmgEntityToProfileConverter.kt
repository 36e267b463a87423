/*
 * Builds a domain Profile from a stored ProfileEntity in one pass, keeping no state between calls.
 * Missing values are replaced with defaults: lastSeen becomes 0, isOfficial and relation flags
 * become false, badges become an empty list, location becomes SnsLocation.NONE and a null photo
 * entry becomes ProfilePhoto.noop. Coded string fields such as interests, ethnicity and religion
 * go through TmgProfileConverter helpers. The two privacy flags are wrapped into
 * ProfilePrivateInfo, and birthDate, if present, is turned into a Date from its numeric value.
 */
package sns.profile.data.tmg.converter

import io.wondrous.sns.data.model.ImageId
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.ProfilePhoto
import io.wondrous.sns.data.model.ProfilePrivacySettings
import io.wondrous.sns.data.model.ProfilePrivateInfo
import io.wondrous.sns.data.model.SnsLocation
import io.wondrous.sns.data.model.SnsRelations
import io.wondrous.sns.data.model.SnsVerificationBadge
import io.wondrous.sns.data.model.userids.UserIds
import sns.data.db.profile.ProfileEntity
import sns.profile.converter.TmgProfileConverter
import java.util.Date

fun convertMemberToProfile(member: ProfileEntity): Profile {
    // The unnamed arguments bind by position, so their order must match the Profile constructor's
    // leading parameters; the rest are passed by name.
    return Profile(
        UserIds.getNetworkUserId(member.userId),
        member.network,
        member.lastSeen ?: 0L,
        member.firstName, member.lastName, member.displayName,
        member.age, member.gender, member.searchGender,
        member.profilePhotos?.map {
            // A null entry becomes ProfilePhoto.noop instead of being dropped, so the result keeps
            // the same size and order as the stored list. A null list stays null.
            it?.let {
                ProfilePhoto(
                    square = it.square,
                    large = it.large,
                    id = ImageId.from(it.id)
                )
            } ?: ProfilePhoto.noop
        },
        member.location.let { locationEntity ->
            locationEntity?.let {

                // Empty or null parts become null. For example, country "" and city "Paris" give
                // country null and city "Paris".
                SnsLocation(
                    country = it.country.takeIf { !it.isNullOrEmpty() },
                    state = it.state.takeIf { !it.isNullOrEmpty() },
                    city = it.city.takeIf { !it.isNullOrEmpty() }
                )
            } ?: SnsLocation.NONE
        },
        about = member.about,
        liveAbout = member.liveAbout,
        interests = TmgProfileConverter.convertInterestStrings(member.interests),
        relations = member.relations?.let {
            // A stored null for either flag is read as false.
            SnsRelations(
                following = it.following ?: false,
                blocked = it.blocked ?: false
            )
        } ?: SnsRelations(),
        verificationBadges = member.verificationBadges?.map {
            // Only the badge type is converted; grantDate is passed through unchanged.
            SnsVerificationBadge(TmgProfileConverter.convertVerificationBadgeType(it.type), grantDate = it.grantDate)
        } ?: emptyList<SnsVerificationBadge>(),
        ethnicity = TmgProfileConverter.convertEthnicityStrings(member.ethnicity).toList(),
        bodyTypes = TmgProfileConverter.convertBodyTypeStrings(member.bodyTypes),
        lookingFor = TmgProfileConverter.convertLookingForStrings(member.lookingFor),
        height = member.height,
        religion = TmgProfileConverter.convertReligion(member.religion),
        hasChildren = TmgProfileConverter.convertHasChildren(member.hasChildren),
        education = TmgProfileConverter.convertEducation(member.education),
        smoker = TmgProfileConverter.convertSmoker(member.smoker),
        orientation = TmgProfileConverter.convertOrientation(member.orientation),
        interestedIn = TmgProfileConverter.convertInterestedIn(member.interestedIn),
        covidVaccinationStatus = TmgProfileConverter.toCovidVaccinationStatus(member.covidVaccinationStatus),
        isOfficial = member.isOfficial ?: false,
        birthDate = member.birthDate?.let { Date(it.toLong()) },
        privateInfo = ProfilePrivateInfo(
            privacySettings = ProfilePrivacySettings(
                showLocation = member.showLocation,
                showGdprData = member.showGdprData
            )
        ),
        languages = member.languages,
        online = member.online
    )
}
