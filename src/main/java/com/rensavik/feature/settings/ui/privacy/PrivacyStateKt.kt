/*
 * Maps a privacy settings update into PrivacyState field by field, and JvmName fixes the class
 * name Java sees for this top-level function.
 */
@file:JvmName("PrivacyStateKt")

package com.rensavik.feature.settings.ui.privacy

import com.rensavik.feature.settings.domain.model.privacy.PrivacySettingsUpdate

internal fun PrivacySettingsUpdate.toState() = PrivacyState(
    username = username,
    sharePosts = sharePosts,
    disableScreenshots = disableScreenshots,
    showDistance = showDistance,
    neighbourhoods = neighbourhoods,
    invisible = !visible,
    newsletter = newsletter,
    shareProfile = publicProfile,
    notificationPreview = notificationPreview,
    notificationProfile = notificationProfile,
    membershipBadge = showMembershipBadge,
)
