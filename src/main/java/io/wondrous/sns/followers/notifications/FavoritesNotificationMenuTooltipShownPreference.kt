/*
 * Per-user boolean preference for the notification menu tooltip; its key is a prefix beginning
 * with following_, then the user id.
 */
package io.wondrous.sns.followers.notifications

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

class FavoritesNotificationMenuTooltipShownPreference(preferences: SharedPreferences, userId: String) :
    BooleanPreference(preferences, "$PREFERENCE$userId") {

    companion object {
        private const val PREFERENCE = "following_push_notification_menu_tooltip_preference_"
    }
}
