/*
 * Boolean preference whose key ends with userId, so each user's notification-enabled flag is
 * stored under a separate key.
 */
package io.wondrous.sns.tracking

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

class PushNotificationsStatePreference(
    preferences: SharedPreferences, userId: String
) : BooleanPreference(preferences, "pref_key_are_notifications_enabled_$userId")
