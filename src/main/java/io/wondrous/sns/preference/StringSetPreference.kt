/*
 * Stores a set of strings under one key, returning the default (empty unless given) when the key
 * is absent. Writes go through the base class commit.
 */
package io.wondrous.sns.preference

import android.content.SharedPreferences

open class StringSetPreference @JvmOverloads constructor(
    preferences: SharedPreferences,
    key: String,
    private val defaultValue: Set<String> = emptySet()
) : GenericPreference(preferences, key) {

    fun get(): Set<String> {
        // The set returned by SharedPreferences must not be modified by callers, and get passes it
        // on as is.
        val set = mPreferences.getStringSet(mKey, null)
        return set ?: defaultValue
    }

    fun set(set: LinkedHashSet<String>) {
        commit(mPreferences.edit().putStringSet(mKey, set))
    }
}
