/*
 * Reads and writes one long preference; getOr falls back to the value passed in when the key is
 * missing.
 */
package com.rensavik.android.utils

import android.content.SharedPreferences

class LongPrefField(
    shared: SharedPreferences?,
    key: String,
    defaultValue: Long
) : APrefField<Long>(shared, key) {

    fun getOr(default: Long?): Long = shared?.getLong(key, default!!) ?: default!!

    fun put(value: Long?) {
        shared?.edit()?.putLong(key, value!!)?.apply()
    }
}
