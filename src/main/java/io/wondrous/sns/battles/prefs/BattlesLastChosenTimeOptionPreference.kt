package io.wondrous.sns.battles.prefs

import android.content.SharedPreferences

/**
 * The stored key is KEY_PREFIX plus a caller-supplied suffix.
 */
class BattlesLastChosenTimeOptionPreference(val preferences: SharedPreferences) {

    companion object {
        internal const val KEY_PREFIX = "PREF_KEY_LAST_CHOSEN_TIME_OPTION_"
    }
}
