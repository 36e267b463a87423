/*
 * A boolean preference stored in the injected SharedPreferences under the fixed key
 * key_next_guest_has_seen_nue_dialog.
 */
package io.wondrous.sns.nextguest

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference
import javax.inject.Inject

class NextGuestNuePreference @Inject constructor(
    preferences: SharedPreferences
) : BooleanPreference(
    preferences,
    "key_next_guest_has_seen_nue_dialog"
)
