/*
 * Reads and writes push notification settings for a given sender control, and both calls return
 * the resulting PushNotificationsSettingsData.
 */
package io.wondrous.sns.data

import io.reactivex.Single
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSenderControl
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSettingsData
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUpdateSource
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUserSetting

interface PushNotificationsRepository {

    fun getPushNotificationSettings(
        sender: PushNotificationsSenderControl
    ): Single<PushNotificationsSettingsData>

    /**
     * Sends the per-item settings, the global switch and the update source together in one call.
     */
    fun updatePushNotificationSettings(
        sender: PushNotificationsSenderControl,
        items: List<PushNotificationsUserSetting>,
        globalEnabled: Boolean,
        source: PushNotificationsUpdateSource
    ): Single<PushNotificationsSettingsData>
}
