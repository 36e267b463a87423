/*
 * Builds notification control settings from a Pair holding push settings and a streamer profile,
 * plus the favorites icon flags given as the second input.
 */
package io.wondrous.sns.streamerprofile

import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSettingsData
import io.wondrous.sns.streamerprofile.notifications.FavoritesNotificationsIconData
import io.wondrous.sns.streamerprofile.notifications.ProfileNotificationControlSettingsData

class StreamerProfileSettingsCombiner : (Any, Any) -> Any {
    override fun invoke(t1: Any, t2: Any): Any {
        // The first input must be a Pair of push settings and a streamer profile in that order;
        // any other shape throws ClassCastException.
        val pair = t1 as Pair<*, *>
        val streamerProfile = pair.second as StreamerProfile
        return ProfileNotificationControlSettingsData(
            pair.first as PushNotificationsSettingsData,
            streamerProfile,
            t2 as FavoritesNotificationsIconData
        )
    }
}
