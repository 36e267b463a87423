/*
 * Binds BooleanPreference to the fixed key PREF_KEY_BATTLES_STREAMER_OVERFLOW_MENU_SHOWN in the
 * given SharedPreferences.
 */
package io.wondrous.sns.battles.prefs

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

class BattlesStreamerOverflowMenuShownPreference(
    preferences: SharedPreferences
) : BooleanPreference(preferences, "PREF_KEY_BATTLES_STREAMER_OVERFLOW_MENU_SHOWN")
