/*
 * Holds one named push notification setting whose enabled flag can change.
 */
package io.wondrous.sns.data.model.pushnotifications

data class PushNotificationsGlobalSetting(
    val name: String,
    var enabled: Boolean
)
