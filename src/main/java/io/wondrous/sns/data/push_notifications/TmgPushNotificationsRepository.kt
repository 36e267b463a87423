/*
 * Implements PushNotificationsRepository over TmgNotificationsApi: each call sends the sender's
 * name to the API, and updates also send a body that TmgConverter builds from the sender, global
 * flag, settings list and source. Each response is mapped through the converter into
 * PushNotificationsSettingsData, and both Singles subscribe on the io scheduler so the network
 * work runs off the caller's thread.
 */
package io.wondrous.sns.data.push_notifications

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.notifications.TmgNotificationsApi
import io.wondrous.sns.data.PushNotificationsRepository
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSenderControl
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSettingsData
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUpdateSource
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUserSetting
import io.wondrous.sns.data.tmg.converter.TmgConverter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgPushNotificationsRepository @Inject constructor(
    private val notificationsApi: TmgNotificationsApi,
    private val converter: TmgConverter
) : PushNotificationsRepository {
    override fun getPushNotificationSettings(sender: PushNotificationsSenderControl): Single<PushNotificationsSettingsData> {
        return notificationsApi
            .getPushNotificationSettings(sender.senderName)
            .map(converter::convertPushNotificationsSettingsBody)
            .onErrorResumeNext { Single.error(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun updatePushNotificationSettings(
        sender: PushNotificationsSenderControl,
        items: List<PushNotificationsUserSetting>,
        globalEnabled: Boolean,
        source: PushNotificationsUpdateSource
    ): Single<PushNotificationsSettingsData> {
        // The request body is built when this method is called, before subscription, so a
        // converter exception is thrown to the caller instead of being emitted.
        return notificationsApi
            .updatePushNotificationSettings(
                sender.senderName,
                converter.convertToPushNotificationsSettingsBody(sender, globalEnabled, items, source)
            )
            .map(converter::convertPushNotificationsSettingsBody)
            .onErrorResumeNext { Single.error(it) }
            .subscribeOn(Schedulers.io())
    }
}
