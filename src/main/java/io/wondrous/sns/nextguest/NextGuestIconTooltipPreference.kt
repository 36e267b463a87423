/*
 * BooleanPreference on one fixed shared-preferences key, constructed with false as its default.
 */
package io.wondrous.sns.nextguest

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference
import javax.inject.Inject

class NextGuestIconTooltipPreference @Inject constructor(preferences: SharedPreferences)
    : BooleanPreference(preferences, "key_next_guest_has_seen_streamer_icon_tooltip", false)
