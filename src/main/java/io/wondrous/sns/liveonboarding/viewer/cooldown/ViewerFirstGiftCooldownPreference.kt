package io.wondrous.sns.liveonboarding.viewer.cooldown

import android.content.SharedPreferences
import io.wondrous.sns.preference.LongPreference

/**
 * Keyed by user id, so each account keeps its own cooldown end time.
 */
class ViewerFirstGiftCooldownPreference(
    preferences: SharedPreferences,
    userId: String
) : LongPreference(preferences, "viewer_first_gift_cooldown_preference_$userId")
