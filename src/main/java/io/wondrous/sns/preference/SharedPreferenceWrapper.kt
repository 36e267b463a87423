/*
 * Implements SharedPreferences by forwarding every call unchanged to a wrapped instance, and is
 * left open so subclasses can override selected methods. Listeners are registered on the delegate,
 * so change callbacks receive the delegate as their preferences argument, not the wrapper.
 */
package io.wondrous.sns.preference

import android.content.SharedPreferences

open class SharedPreferenceWrapper(private val delegate: SharedPreferences) : SharedPreferences {
    override fun contains(key: String): Boolean = delegate.contains(key)
    /**
     * The editor comes directly from the delegate, so writes go straight to it and bypass any
     * getter overrides in a subclass.
     */
    override fun edit() = delegate.edit()
    override fun getAll(): Map<String, *> = delegate.all
    override fun getBoolean(key: String, defValue: Boolean): Boolean = delegate.getBoolean(key, defValue)
    override fun getFloat(key: String, defValue: Float): Float = delegate.getFloat(key, defValue)
    override fun getInt(key: String, defValue: Int): Int = delegate.getInt(key, defValue)
    override fun getLong(key: String, defValue: Long): Long = delegate.getLong(key, defValue)
    override fun getString(key: String, defValue: String?): String? = delegate.getString(key, defValue)
    override fun getStringSet(key: String, defValues: Set<String>?): MutableSet<String>? = delegate.getStringSet(key, defValues)
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        delegate.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
