/*
 * Groups Boolean switches, Long timing values and Int copy-version numbers into one read-only
 * value, so callers pass the whole settings set around as a single object.
 */
package io.wondrous.sns.data.config

/**
 * As a data class with no defaults, every one of the twenty-two properties must be supplied at
 * construction. Two instances are equal only when all of them match, and copy() derives a variant
 * by overriding named fields.
 */
data class FavoritesPushNotificationsConfig(
    val isToggleIconEnabled: Boolean,
    val isIconTooltipEnabled: Boolean,
    val isIconDisabledStateTooltipEnabled: Boolean,
    val isMenuEnabled: Boolean,
    val isMenuTooltipEnabled: Boolean,
    val isFavoritesPageNagCardEnabled: Boolean,
    val isFavoritesTabNagCardEnabled: Boolean,
    val pageDisplayDaysInMillis: Long,
    val pageHiddenDaysInMillis: Long,
    val pageCloseButtonEnabled: Boolean,
    val tabDisplayDaysInMillis: Long,
    val tabHiddenDaysInMillis: Long,
    val tabCloseButtonEnabled: Boolean,
    val isTakeoverOffStateScreenEnabled: Boolean,
    val nagCardCopyVersion: Int,
    val takeoverScreenCopyVersion: Int,
    val broadcastNagToastEnabled: Boolean,
    val broadcastNagToastDisplayTimeInMillis: Long,
    val broadcastNagToastDelayTimeInMillis: Long,
    val profileToggleIconEnabled: Boolean,
    val profileToggleIconTooltipEnabled: Boolean,
    val profileToggleIconDisabledStateTooltipEnabled: Boolean
)
