/*
 * Boolean preference stored in the given SharedPreferences under a private fixed key; the class
 * adds nothing else.
 */
package io.wondrous.sns.chat.shoutouts

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

class ShoutoutsTooltipShownPreference(preferences: SharedPreferences) : BooleanPreference(preferences, PREF_KEY_SHOUTOUTS_TOOLTIP_SHOWN) {

    private companion object {
        private const val PREF_KEY_SHOUTOUTS_TOOLTIP_SHOWN = "PREF_KEY_SHOUTOUTS_TOOLTIP_SHOWN"
    }
}
