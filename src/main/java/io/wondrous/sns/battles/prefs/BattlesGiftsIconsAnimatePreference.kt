/*
 * Binds BooleanPreference to the fixed key PREF_KEY_BATTLES_GIFT_ICON_ANIMATE in the given
 * SharedPreferences.
 */
package io.wondrous.sns.battles.prefs

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

class BattlesGiftsIconsAnimatePreference(
    preferences: SharedPreferences
) : BooleanPreference(preferences, "PREF_KEY_BATTLES_GIFT_ICON_ANIMATE")
