/*
 * Pairs a SocialMediaInfo with an isBroadcasting flag as one immutable value.
 */
package io.wondrous.sns.streamerprofile

import io.wondrous.sns.data.model.SocialMediaInfo

data class SelectedSocialMedia(
    val socialMediaInfo: SocialMediaInfo,
    val isBroadcasting: Boolean
)
