/*
 * Persists the next-guest round time and allow-repeats choice as two separate keys in the injected
 * SharedPreferences, passing the name next_guest_settings to TypedPreference. set writes both keys
 * in one editor commit, while each clear method removes just one, so either value can be missing
 * on its own. get fills such gaps with defaults, and the isSet checks tell a stored value apart
 * from a default.
 */
package io.wondrous.sns.nextguest.settings

import android.annotation.SuppressLint
import android.content.SharedPreferences

import io.wondrous.sns.data.model.nextguest.NextGuestAllowRepeats
import io.wondrous.sns.preference.TypedPreference

import javax.inject.Inject

class NextGuestSettingsPreference @Inject constructor(
    sharedPreferences: SharedPreferences
) : TypedPreference<NextGuestSettingsPreference.Settings>(sharedPreferences, "next_guest_settings") {

    data class Settings(
        @JvmField val roundTime: Int,
        @JvmField val allowRepeats: String
    )

    private companion object {
        private const val KEY_ROUND_TIME = "next_guest_setting_round_time"
        private const val KEY_ALLOW_REPEATS = "next_guest_setting_allow_repeats"
    }

    @SuppressLint("CommitPrefEdits")
    fun clearAllowRepeatsPreference() {
        commit(mPreferences.edit().remove(KEY_ALLOW_REPEATS))
    }

    @SuppressLint("CommitPrefEdits")
    fun clearRoundTimePreference() {
        commit(mPreferences.edit().remove(KEY_ROUND_TIME))
    }

    fun isAllowRepeatsPreferenceSet(): Boolean = mPreferences.contains(KEY_ALLOW_REPEATS)
    fun isRoundTimePreferenceSet(): Boolean = mPreferences.contains(KEY_ROUND_TIME)

    @SuppressLint("CommitPrefEdits")
    override fun set(data: Settings) {
        commit(
            mPreferences.edit()
                .putString(KEY_ALLOW_REPEATS, data.allowRepeats)
                .putInt(KEY_ROUND_TIME, data.roundTime)
        )
    }

    /**
     * With nothing stored, get returns roundTime -1 and ALL's apiValue; for example, after
     * clearRoundTimePreference only roundTime falls back to -1.
     */
    override fun get(): Settings =
        Settings(
            mPreferences.getInt(KEY_ROUND_TIME, -1),
            mPreferences.getString(KEY_ALLOW_REPEATS, NextGuestAllowRepeats.ALL.apiValue)!!
        )
}
