/*
 * Bundles push notification settings, the streamer profile and favorites icon flags into one value
 * with read-only fields for the profile's notification controls.
 */
package io.wondrous.sns.streamerprofile.notifications

import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSettingsData

data class ProfileNotificationControlSettingsData(
    val settings: PushNotificationsSettingsData,
    val profile: StreamerProfile,
    val iconData: FavoritesNotificationsIconData
)
