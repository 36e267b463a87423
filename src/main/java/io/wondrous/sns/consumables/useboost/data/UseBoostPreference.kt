/*
 * Keeps one boolean flag in SharedPreferences by passing the key PREF_KEY_USE_BOOST to
 * BooleanPreference.
 */
package io.wondrous.sns.consumables.useboost.data

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

class UseBoostPreference(preferences: SharedPreferences) : BooleanPreference(preferences, "PREF_KEY_USE_BOOST") {
}
