/*
 * Keeps the ids of contests whose results were viewed as one string set under a single preferences
 * key, and lets callers hear when the backing preferences change.
 */
package io.wondrous.sns.broadcast.contest.results

import android.content.SharedPreferences
import io.wondrous.sns.preference.StringSetPreference

/**
 * The ids of the contests whose results the user has already seen.
 */
class ContestResultsViewedPreference(preferences: SharedPreferences) :
    StringSetPreference(preferences, "sns.contest.results.viewed") {

    /**
     * Hands set a fresh LinkedHashSet copy, so the stored set keeps the iteration order of ids.
     */
    fun set(ids: Set<String>) {
        set(LinkedHashSet(ids))
    }

    /**
     * The listener hears every key of the preferences file, not only this one. SharedPreferences
     * holds listeners weakly, so the caller must keep its own reference.
     */
    fun registerOnPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        mPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterOnPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        mPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
