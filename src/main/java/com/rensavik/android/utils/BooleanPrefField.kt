/*
 * Reads and writes one boolean preference; with no SharedPreferences, get returns defaultValue and
 * put does nothing.
 */
package com.rensavik.android.utils

import android.content.SharedPreferences

class BooleanPrefField(
    shared: SharedPreferences?,
    key: String,
    val defaultValue: Boolean = false
) : APrefField<Boolean>(shared, key) {
    fun get(): Boolean = shared?.getBoolean(key, defaultValue) ?: defaultValue

    fun put(value: Boolean?) {
        shared?.edit()?.putBoolean(key, value!!)?.apply()
    }
}
