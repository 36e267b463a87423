/*
 * Boolean preference stored in the given SharedPreferences under a private fixed key; the class
 * only chooses that key.
 */
package io.wondrous.sns.chat.prefs

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

class SnsGiftsIconAnimatePreference(preferences: SharedPreferences) : BooleanPreference(preferences, PREF_KEY_GIFT_ICON_ANIMATE) {

    private companion object {
        private const val PREF_KEY_GIFT_ICON_ANIMATE = "PREF_KEY_GIFT_ICON_ANIMATE"
    }
}
