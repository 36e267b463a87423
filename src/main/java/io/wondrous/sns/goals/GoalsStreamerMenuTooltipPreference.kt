/*
 * Exposes one boolean flag kept in the injected SharedPreferences under a fixed key, false until
 * set.
 */
package io.wondrous.sns.goals

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference
import javax.inject.Inject

class GoalsStreamerMenuTooltipPreference @Inject constructor(
    preferences: SharedPreferences
) : BooleanPreference(preferences, "key_goals_has_seen_streamer_menu_tooltip", false)
