/*
 * Exposes the takeover copy version from the push-notification favorites config to the fragment.
 */
package io.wondrous.sns.favorites.notifications.takeover

import androidx.lifecycle.ViewModel

import io.wondrous.sns.data.ConfigRepository

import javax.inject.Inject

class FavoriteNotificationsTakeoverViewModel @Inject constructor(
    config: ConfigRepository
) : ViewModel() {

    val takeoverScreenCopyVersion =
        config.pushNotificationsConfig.map { it.favoritesConfig.takeoverScreenCopyVersion }
}
