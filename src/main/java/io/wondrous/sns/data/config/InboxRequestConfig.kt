/*
 * Request inbox settings: which entry points open straight to chat, a mute length in days, and a
 * tab animation repeat interval in seconds.
 */
package io.wondrous.sns.data.config

interface InboxRequestConfig {
    val inboxOpensToChat: Boolean

    val marqueeOpensToChat: Boolean

    val modularProfileOpensToChat: Boolean

    val modularProfileShowKeyboard: Boolean

    val muteDurationInDays: Int

    val tabAnimationEnabled: Boolean

    val tabAnimationRepeatIntervalInSeconds: Int
}
