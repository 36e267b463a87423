package io.wondrous.sns.data.config

/**
 * Settings of the live push notifications: the feature switch and the favorites notifications.
 */
interface PushNotificationsConfig {
    val isEnabled: Boolean
    val favoritesConfig: FavoritesPushNotificationsConfig
}
