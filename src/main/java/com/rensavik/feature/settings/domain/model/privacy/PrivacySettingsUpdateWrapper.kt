package com.rensavik.feature.settings.domain.model.privacy

/**
 * Body of PUT account/profile: the privacy settings under "profile". The profile takes the
 * visible flag, so hideProfile is inverted: hideProfile = true sends visible = false.
 */
class PrivacySettingsUpdateWrapper(
    username: String = "",
    sharePosts: Boolean = false,
    disableScreenshots: Boolean = false,
    showDistance: Boolean = false,
    neighbourhoods: Boolean = false,
    hideProfile: Boolean = false,
    publicProfile: Boolean = false,
    newsletter: Boolean = false,
    notificationPreview: Boolean = false,
    notificationProfile: Boolean = false,
    showMembershipBadge: Boolean = false,
) {
    @JvmField
    val profile = PrivacySettingsUpdate(
        username = username,
        sharePosts = sharePosts,
        disableScreenshots = disableScreenshots,
        showDistance = showDistance,
        neighbourhoods = neighbourhoods,
        visible = !hideProfile,
        publicProfile = publicProfile,
        newsletter = newsletter,
        notificationPreview = notificationPreview,
        notificationProfile = notificationProfile,
        showMembershipBadge = showMembershipBadge,
    )
}
