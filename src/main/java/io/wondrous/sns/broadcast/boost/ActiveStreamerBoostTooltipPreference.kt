package io.wondrous.sns.broadcast.boost

import android.content.SharedPreferences
import io.wondrous.sns.preference.IntegerPreference

/**
 * Tooltip show count, kept in SharedPreferences under this key with a default of 0.
 */
class ActiveStreamerBoostTooltipPreference(
    preferences: SharedPreferences
) : IntegerPreference(preferences, "PREF_KEY_STREAMER_BOOST_TOOLTIP_SHOW_COUNT", 0)
