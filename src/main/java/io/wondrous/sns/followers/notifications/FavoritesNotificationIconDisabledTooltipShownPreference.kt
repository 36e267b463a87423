/*
 * Per-user boolean preference for the notification-icon disabled tooltip, stored under a fixed
 * prefix followed by the user id.
 */
package io.wondrous.sns.followers.notifications

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

class FavoritesNotificationIconDisabledTooltipShownPreference(preferences: SharedPreferences, userId: String) :
    BooleanPreference(preferences, "$PREFERENCE$userId") {

    companion object {
        private const val PREFERENCE = "favorites_push_notification_icon_disabled_tooltip_preference_"
    }
}
