package io.wondrous.sns.data.config.internal

import android.content.SharedPreferences

/**
 * Sub-containers wrap the same SharedPreferences and narrow them by key prefix, so every level
 * reads the same underlying store.
 */
class PreferenceConfigContainer(
        prefs: SharedPreferences,
        path: String = "$"
) : KeyValueConfigContainer<SharedPreferences>(prefs, path) {

    override fun createContainer(values: SharedPreferences, path: String): KeyValueConfigContainer<SharedPreferences> {
        return PreferenceConfigContainer(values, path)
    }

    override fun SharedPreferences.filterKeys(prefix: String): SharedPreferences {
        return PrefixFilteredSharedPreferences(this, absolutePath(prefix))
    }

    override fun SharedPreferences.getKeys(): Set<String> {
        return all.keys
    }

    override fun SharedPreferences.getValue(key: String): Any? {
        return all[absolutePath(key)]
    }

    override fun SharedPreferences.hasKey(key: String): Boolean {
        return contains(absolutePath(key))
    }

    override fun SharedPreferences.isEmpty(): Boolean {
        return all.isEmpty()
    }

    /**
     * Preference values are flat, so a value can never be turned into a nested container.
     */
    override fun Any?.toBackingType(): SharedPreferences? {
        throw IllegalStateException("Nesting not supported")
    }
}
