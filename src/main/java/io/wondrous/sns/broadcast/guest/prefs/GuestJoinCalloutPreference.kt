/*
 * Binds one boolean flag in the injected SharedPreferences to a fixed key, passing false as its
 * default value.
 */
package io.wondrous.sns.broadcast.guest.prefs

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference
import javax.inject.Inject

class GuestJoinCalloutPreference @Inject constructor(
    preferences: SharedPreferences
) : BooleanPreference(
    preferences,
    KEY,
    false
) {
    companion object {
        private const val KEY = "PREF_KEY_HAS_SEEN_JOIN_GUEST_BROADCAST_NUE"
    }
}
