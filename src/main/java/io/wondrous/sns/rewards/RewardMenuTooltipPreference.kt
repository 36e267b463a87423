/*
 * Persists one long value under a fixed preferences key and exposes the supplied clock to callers.
 */
package io.wondrous.sns.rewards

import android.content.SharedPreferences
import com.meetme.util.time.SnsClock
import io.wondrous.sns.preference.LongPreference

class RewardMenuTooltipPreference(preferences: SharedPreferences, @JvmField val clock: SnsClock) : LongPreference(preferences, "rewards_tooltip_shown_timestamp")
