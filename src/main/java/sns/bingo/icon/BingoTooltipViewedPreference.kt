/*
 * Holds a boolean in the injected SharedPreferences under a fixed key, defaulting to false.
 */
package sns.bingo.icon

import android.content.SharedPreferences

import io.wondrous.sns.preference.BooleanPreference

import javax.inject.Inject

class BingoTooltipViewedPreference @Inject constructor(
    preferences: SharedPreferences
) : BooleanPreference(preferences, "pref_gift_bingo_tooltip_viewed", false)
