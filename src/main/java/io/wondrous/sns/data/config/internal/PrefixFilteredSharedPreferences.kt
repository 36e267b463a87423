/*
 * Presents a SharedPreferences view limited to keys that start with a prefix, and passes
 * everything else to the wrapped preferences. Only contains and getAll apply the prefix. The typed
 * getters, edit and listener registration go straight through, so a getter given an outside key
 * still reads the delegate's value.
 */
package io.wondrous.sns.data.config.internal

import android.content.SharedPreferences

internal class PrefixFilteredSharedPreferences(
        private val delegate: SharedPreferences,
        private val prefix: String
) : SharedPreferences {

    override fun contains(key: String?): Boolean {
        // A null key skips the prefix test and is answered by the delegate. For example, prefix
        // "a." accepts "a.b" but not "b".
        return (key == null || key.startsWith(prefix)) && delegate.contains(key)
    }

    override fun edit(): SharedPreferences.Editor {
        return delegate.edit()
    }

    override fun getAll(): Map<String, *> {
        // Builds a new filtered map on each call, so the key listing and emptiness checks in
        // PreferenceConfigContainer see only prefixed entries.
        return delegate.all.filterKeys { it.startsWith(prefix) }
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return delegate.getBoolean(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return delegate.getFloat(key, defValue)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return delegate.getInt(key, defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return delegate.getLong(key, defValue)
    }

    override fun getString(key: String?, defValue: String?): String? {
        return delegate.getString(key, defValue)
    }

    override fun getStringSet(key: String?, defValue: MutableSet<String>?): MutableSet<String>? {
        return delegate.getStringSet(key, defValue)
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        delegate.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
