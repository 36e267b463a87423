/*
 * Binds one boolean flag in the injected SharedPreferences to its own fixed key, passing false as
 * its default value.
 */
package io.wondrous.sns.broadcast.guest.prefs

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference
import javax.inject.Inject

class GuestNewIconTooltipPreference @Inject constructor(
    preferences: SharedPreferences
) : BooleanPreference(
    preferences,
    KEY,
    false
) {
    companion object {
        private const val KEY = "key_guest_has_seen_new_icon_tooltip"
    }
}
