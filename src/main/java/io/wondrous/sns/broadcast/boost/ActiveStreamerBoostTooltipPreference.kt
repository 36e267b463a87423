package io.wondrous.sns.broadcast.boost

import android.content.SharedPreferences
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.preference.IntegerPreference

/**
 * Tooltip show count, kept in SharedPreferences under this key with a default of 0.
 */
class ActiveStreamerBoostTooltipPreference(
    preferences: SharedPreferences
) : IntegerPreference(preferences, "PREF_KEY_STREAMER_BOOST_TOOLTIP_SHOW_COUNT", 0) {

    /**
     * Whether the timed-boost decoration tooltip is shown now: only while a boost is active, and
     * only the first time (the stored show count is 0); a shown tooltip is counted.
     */
    fun shouldShowToolTip(isTimedBoostActive: Boolean, broadcastMode: BroadcastMode): Boolean {
        if (!isTimedBoostActive || get() > 0) return false
        set(get() + 1)
        return true
    }
}
