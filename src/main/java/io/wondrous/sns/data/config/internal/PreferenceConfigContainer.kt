/*
 * Backs a KeyValueConfigContainer with Android SharedPreferences. Lookups resolve keys through
 * absolutePath. Scoping to a prefix wraps the same preferences in PrefixFilteredSharedPreferences
 * instead of copying them, so child containers built by createContainer keep seeing live values.
 * Nesting is rejected, because toBackingType always throws.
 */
package io.wondrous.sns.data.config.internal

import android.content.SharedPreferences

class PreferenceConfigContainer(
        prefs: SharedPreferences,
        path: String = "$"
) : KeyValueConfigContainer<SharedPreferences>(prefs, path) {

    override fun createContainer(values: SharedPreferences, path: String): KeyValueConfigContainer<SharedPreferences> {
        return PreferenceConfigContainer(values, path)
    }

    override fun filterKeys(backing: SharedPreferences, prefix: String): SharedPreferences = backing.run {
        return@run PrefixFilteredSharedPreferences(this, absolutePath(prefix))
    }

    override fun getKeys(backing: SharedPreferences): Set<String> = backing.run {
        return@run all.keys
    }

    override fun getValue(backing: SharedPreferences, key: String): Any? = backing.run {
        return@run all[absolutePath(key)]
    }

    override fun hasKey(backing: SharedPreferences, key: String): Boolean = backing.run {
        return@run contains(absolutePath(key))
    }

    override fun isEmpty(backing: SharedPreferences): Boolean = backing.run {
        return@run all.isEmpty()
    }

    override fun toBackingType(value: Any?): SharedPreferences? = value.run {
        // Any value, null included, throws here, so a preference value can never become a nested
        // container.
        throw IllegalStateException("Nesting not supported")
    }
}
