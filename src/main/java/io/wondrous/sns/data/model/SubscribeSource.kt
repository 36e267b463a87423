/*
 * Restricts String values to a fixed set of subscribe sources, checked by Android lint through
 * @StringDef.
 */
package io.wondrous.sns.data.model

import androidx.annotation.StringDef

/**
 * With SOURCE retention the annotation is dropped from compiled classes, so it only serves
 * build-time checks.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
    SubscribeSource.BATTLES_COOLDOWN,
    SubscribeSource.BATTLES_STREAMER_PROFILE,
    SubscribeSource.STREAMER_PROFILE,
    SubscribeSource.IN_STREAM,
    SubscribeSource.END_STREAM,
    SubscribeSource.CHAT_UPSELL,
    SubscribeSource.HD_UPSELL,
    SubscribeSource.GIFT_UPSELL
)
annotation class SubscribeSource {
    companion object {
        const val BATTLES_COOLDOWN = "battles_cooldown"
        const val BATTLES_STREAMER_PROFILE = "battles_streamer_profile"
        const val STREAMER_PROFILE = "streamer_profile"
        const val IN_STREAM = "in_stream"
        const val END_STREAM = "end_stream"
        const val CHAT_UPSELL = "chat_upsell"
        const val HD_UPSELL = "hd_upsell"
        const val GIFT_UPSELL = "gift_upsell"
    }
}
