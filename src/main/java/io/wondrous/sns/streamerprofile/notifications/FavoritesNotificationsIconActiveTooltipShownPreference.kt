package io.wondrous.sns.streamerprofile.notifications

import android.content.SharedPreferences

import io.wondrous.sns.preference.BooleanPreference

/**
 * Indicates if the tooltip for the active state of the favorites notifications icon was shown to the user
 */
class FavoritesNotificationsIconActiveTooltipShownPreference(
    preferences: SharedPreferences
) : BooleanPreference(preferences, "profile_favorites_notifications_icon_active_tooltip_preference")
