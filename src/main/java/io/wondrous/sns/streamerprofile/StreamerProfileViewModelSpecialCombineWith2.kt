package io.wondrous.sns.streamerprofile

import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSettingsData
import kotlin.jvm.functions.Function2

// Pairs the push notification settings with the streamer profile.
class StreamerProfileViewModelSpecialCombineWith2 : Function2<Any, Any, Any?> {
    /**
     * The order is fixed: settings first, profile second. Swapped arguments throw
     * ClassCastException.
     */
    override fun invoke(t1: Any, t2: Any): Any? = (t1 as PushNotificationsSettingsData) to (t2 as StreamerProfile)
}
