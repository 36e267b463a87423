package com.rensavik.feature.settings.domain.model.privacy

/**
 * Every flag defaults to false, so a call with no arguments still sends invisibility as true.
 */
class PrivacySettingsUpdateWrapper(
    username: String = "",
    sharePosts: Boolean = false,
    disableScreenshots: Boolean = false,
    showDistance: Boolean = false,
    neighbourhoods: Boolean = false,
    invisible: Boolean = false,
    publicProfile: Boolean = false,
    newsletter: Boolean = false,
    notificationPreview: Boolean = false,
    notificationProfile: Boolean = false,
    membershipBadge: Boolean = false,
) {
    @JvmField
    val profile = PrivacySettingsUpdate(
        username = username,
        sharePosts = sharePosts,
        disableScreenshots = disableScreenshots,
        showDistance = showDistance,
        neighbourhoods = neighbourhoods,
        // The update carries the opposite of the invisible flag
        invisibility = !invisible,
        publicProfile = publicProfile,
        sendExclusiveCareEmails = newsletter,
        displaySubscriberIcon = membershipBadge
    )
}
