/*
 * Reads and writes one long under a single key, returning the constructor default (0 unless given)
 * when the key is absent; writes go through the base class commit.
 */
package io.wondrous.sns.preference

import android.content.SharedPreferences

open class LongPreference @JvmOverloads constructor(
        preferences: SharedPreferences,
        key: String,
        private val mDefaultValue: Long = 0
) : GenericPreference(preferences, key) {

    fun get(): Long {
        return mPreferences.getLong(mKey, mDefaultValue)
    }

    fun set(value: Long) {
        commit(mPreferences.edit().putLong(mKey, value))
    }
}
