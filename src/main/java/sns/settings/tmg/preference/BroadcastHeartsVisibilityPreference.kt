/*
 * Binds a BooleanPreference to the key PREF_KEY_HEARTS_VISIBILITY in the injected
 * SharedPreferences, passing true to its constructor.
 */
package sns.settings.tmg.preference

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference
import javax.inject.Inject

class BroadcastHeartsVisibilityPreference @Inject constructor(
    preferences: SharedPreferences
) : BooleanPreference(
    preferences,
    "PREF_KEY_HEARTS_VISIBILITY",
    true
)
