/*
 * Places that can open the notifications flow, each carrying a location name and a source type for
 * analytics.
 */
package io.wondrous.sns.favorites.notifications

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class NotificationsActionViewLocation(
    val locationName: String,
    val sourceType: String
) : Parcelable {
    FAVORITES_TAB("favoritesTab", "tab"),
    FAVORITES_LIST("manageFavoritesList", "list"),
    BROADCAST_NOTIFICATIONS_TOAST("broadcastPushNagToast", "broadcast"),
    PROFILE_NOTIFICATIONS_ICON("disabledStateIcon", "miniProfile");
}
