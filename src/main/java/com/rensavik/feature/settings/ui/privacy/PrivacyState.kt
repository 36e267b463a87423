/*
 * Holds the values the privacy screen reads for its toggles and share link, with every boolean
 * defaulting to false until mapped state arrives.
 */
package com.rensavik.feature.settings.ui.privacy

data class PrivacyState(
    val username: String = "",
    val sharePosts: Boolean = false,
    val disableScreenshots: Boolean = false,
    // Notifications
    val notificationPreview: Boolean = false,
    val notificationProfile: Boolean = false,
    // Location
    val showDistance: Boolean = false,
    val neighbourhoods: Boolean = false,
    // Profile
    val invisible: Boolean = false,
    val shareProfile: Boolean = false,
    // Email
    val newsletter: Boolean = false,
    // Membership Badge
    val membershipBadge: Boolean = false,
)
