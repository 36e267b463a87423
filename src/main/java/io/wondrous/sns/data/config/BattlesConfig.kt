/*
 * Read-only contract for battle feature settings: feature toggles, timing values, ordered button
 * and sort lists, and nested config objects for streaks, queue reminders, the start screen and end
 * animations. It declares properties only and gives no defaults, so each implementer must supply
 * every value.
 */
package io.wondrous.sns.data.config

import sns.anim.scene.data.config.SnsAnimationSceneConfig

interface BattlesConfig {
    val battlesEnabled: Boolean
    val giftingEnabled: Boolean
    val canSkipBattle: Boolean
    val canShowFavoriteInCooldown: Boolean
    /**
     * Nullable like battleStartSound, so callers must handle a missing value.
     */
    val assetBaseUrl: String?
    val challengersListSearchMinItems: Int
    val displayChallengersList: Boolean
    val topFansListEnabled: Boolean
    val canRematchBattle: Boolean
    val canStartBattle: Boolean
    val battleStartSound: String?
    val timeDurationDefaultSeconds: Int
    /**
     * The list has no declared link to timeDurationDefaultSeconds, so nothing here ensures the
     * default appears among these options.
     */
    val timeDurationOptions: List<Int>
    val staticGiftsInChatTimeframeInSeconds: Int
    val staticGiftsAllowedInChat: Int
    val endAnimations: SnsAnimationSceneConfig
    val streaks: BattlesStreaksConfig
    val autoRematchEnabled: Boolean
    /**
     * Held as a Long in milliseconds, unlike the Int second-based durations above.
     */
    val autoRematchDelayMillis: Long
    val queueReminder: BattlesQueueReminderConfig
    val startScreenConfig: BattlesStartScreenConfig
    val chatHighlightsEnabled: Boolean
    val selectLastChosenTimeOptionAsDefaultEnabled: Boolean
    val differentTimeOptionsEnabled: Boolean
    val canShowBattlesEndChatMessage: Boolean
    val battlesStreamerSettingsSortOrder: List<String>
    val battlesStreamerButtons: List<String>
    val battlesStreamerOverflowButtons: List<String>
    val battlesViewersOverflowButtons: List<String>
    val canShowBattleWinsInStreamerProfile: Boolean
    val minimumWinsStreamerProfile: Int
    val vsIconInFeedEnabled: Boolean
    val animatedGiftsIconsEnabled: Boolean
    val battlesNueDialogEnabled: Boolean
    val startScreenWithSearchEnabled: Boolean
    val rechargeDuringCooldownEnabled: Boolean
    val battleTagInFeedEnabled: Boolean
}
