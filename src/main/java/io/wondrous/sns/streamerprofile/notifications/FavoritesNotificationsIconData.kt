/*
 * Holds four display flags for the favorites notifications icon and its tooltips, each false by
 * default.
 */
package io.wondrous.sns.streamerprofile.notifications

data class FavoritesNotificationsIconData(
    val toggleIconEnabled: Boolean = false,
    val toggleIconTooltipEnabled: Boolean = false,
    val toggleIconDisabledStateTooltipEnabled: Boolean = false,
    val takeoverOffStateScreenEnabled: Boolean = false
)
