/*
 * Exposes one SharedPreferences key as LiveData. Subclasses supply the typed read, and while
 * observers are active a change listener reads the value again whenever that key changes.
 */
package io.wondrous.sns.util

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

abstract class SharedPreferenceLiveData<T>(
    val sharedPrefs: SharedPreferences,
    val key: String,
    val defValue: T
) : LiveData<T>() {

    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        // Filter for your key here
        if (key == this.key) {
            value = getValueFromPreferences(defValue, this.key)
        }
    }

    final override fun onActive() {
        super.onActive()
        // Reading on each activation picks up writes made while no listener was registered.
        value = getValueFromPreferences(defValue, key)
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    final override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }

    abstract fun getValueFromPreferences(defValue: T, key: String): T

}
