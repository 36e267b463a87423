/*
 * Holds the hearts-visibility flag in shared preferences, defaulting to visible when unset.
 */
package io.wondrous.sns.data.broadcast

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

class BroadcastHeartsVisibilityPreference(
    preferences: SharedPreferences
) : BooleanPreference(preferences, "PREF_KEY_HEARTS_VISIBILITY", true)
