/*
 * Receiver-style wrappers, each of which forwards to the function of the same job that takes the
 * value as an argument, so the conversion rules live in those functions.
 */
package sns.profile.data.tmg.converter

import io.wondrous.sns.api.tmg.profile.model.TmgProfile
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto
import io.wondrous.sns.api.tmg.profile.response.ProfileResponse
import io.wondrous.sns.api.tmg.socialmedia.model.SocialMediaResponse
import io.wondrous.sns.data.config.SocialsConfig
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.ProfilePhoto
import io.wondrous.sns.data.model.SocialMediaInfo
import sns.data.db.profile.ProfileEntity

/*
 * The same conversions in the receiver form that the data layer's callers use.
 */

internal fun ProfileResponse.convertProfileResponse(): Profile = convertProfileResponse(this)

/**
 * Gives the same result as convertProfileResponse; both names call the one converter.
 */
internal fun ProfileResponse.toProfile(): Profile = convertProfileResponse(this)

internal fun ProfileEntity.toProfile(): Profile = convertMemberToProfile(this)

internal fun TmgProfile.convertProfile(): Profile = convertProfile(this)

internal fun SocialMediaResponse.convertToSocialMediaInfo(
    socialMediaConfig: SocialsConfig,
    shouldIncludeUnsetPlatforms: Boolean
): List<SocialMediaInfo> = convertToSocialMediaInfo(this, socialMediaConfig, shouldIncludeUnsetPlatforms)

/**
 * The reverse direction: the argument form forwards to the receiver extension on a nullable list.
 */
internal fun convertPhotos(photos: List<TmgProfilePhoto>?): List<ProfilePhoto> = photos.convertPhotos()
