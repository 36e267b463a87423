package io.wondrous.sns.battles.prefs

import android.content.SharedPreferences
import io.reactivex.Single

/**
 * The stored key is KEY_PREFIX plus a caller-supplied suffix: the user id, so each account keeps
 * the battle duration it chose last.
 */
class BattlesLastChosenTimeOptionPreference(val preferences: SharedPreferences) {

    /** The duration the user chose last, read when subscribed; 0 when none was chosen. */
    fun get(userId: String): Single<Int> = Single.fromCallable {
        preferences.getInt(KEY_PREFIX + userId, 0)
    }

    fun set(userId: String, duration: Int) {
        preferences.edit().putInt(KEY_PREFIX + userId, duration).apply()
    }

    companion object {
        internal const val KEY_PREFIX = "PREF_KEY_LAST_CHOSEN_TIME_OPTION_"
    }
}
