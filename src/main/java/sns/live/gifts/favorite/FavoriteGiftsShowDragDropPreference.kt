/*
 * Persists one boolean in the injected SharedPreferences under a fixed key, through the
 * BooleanPreference base class.
 */
package sns.live.gifts.favorite

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference
import javax.inject.Inject

class FavoriteGiftsShowDragDropPreference @Inject constructor(
    preferences: SharedPreferences
) : BooleanPreference(preferences, "sns_gifts_favorites_drag_drop_shown")
