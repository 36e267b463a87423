/*
 * Nag timer for the page card, keyed as favorites_push_page_nag_timer_preference, an underscore,
 * then the user id.
 */
package io.wondrous.sns.followers.notifications

import android.content.SharedPreferences
import com.meetme.util.time.SnsClock

class FavoritesPushPageNagTimerPreference(
    preferences: SharedPreferences,
    snsClock: SnsClock,
    userId: String
) : FavoritesPushNagTimerPreference(preferences, snsClock, userId, "favorites_push_page_nag_timer_preference")
