/*
 * Lists the settings screens as a closed set of serializable objects, each pairing a destination
 * with the string resource used as its title, so code holding a SettingsRoute can read titleId
 * without matching on the subtype.
 */
package com.rensavik.feature.settings.ui

import com.rensavik.feature.settings.R
import kotlinx.serialization.Serializable

@Serializable
sealed class SettingsRoute(val titleId: Int = R.string.settings_title) {

    @Serializable
    data object Default : SettingsRoute(R.string.settings_title)

    @Serializable
    data object Account : SettingsRoute(R.string.settings_title_account)

    @Serializable
    data object Notifications : SettingsRoute(R.string.settings_title_notifications)

    @Serializable
    data object Sounds : SettingsRoute(R.string.settings_title_sounds)

    @Serializable
    data object BlockedList : SettingsRoute(R.string.settings_title_blocked)

    @Serializable
    data object PrivatePhotoAccess : SettingsRoute(R.string.settings_title_private_photos)

    @Serializable
    data object Privacy : SettingsRoute(R.string.settings_title_privacy)

    @Serializable
    data object VideoChat : SettingsRoute(R.string.settings_title_video_chat)

    @Serializable
    data object VideoChatBlockList : SettingsRoute(R.string.settings_title_video_chat_blocked_caller_list)

    @Serializable
    data object Support : SettingsRoute(R.string.settings_title_support)
}
