/*
 * Nag timer for the tab card, keyed as favorites_push_tab_nag_timer_preference, an underscore,
 * then the user id.
 */
package io.wondrous.sns.followers.notifications

import android.content.SharedPreferences
import com.meetme.util.time.SnsClock

class FavoritesPushTabNagTimerPreference(
    preferences: SharedPreferences,
    snsClock: SnsClock,
    userId: String
) : FavoritesPushNagTimerPreference(preferences, snsClock, userId, "favorites_push_tab_nag_timer_preference")
