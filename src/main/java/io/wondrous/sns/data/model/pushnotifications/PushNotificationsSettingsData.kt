/*
 * Groups an optional global push setting with per-sender settings, defaulting to null and empty.
 */
package io.wondrous.sns.data.model.pushnotifications

data class PushNotificationsSettingsData(
    val globalSetting: PushNotificationsGlobalSetting? = null,
    val items: List<PushNotificationsUserSetting> = emptyList()
)
