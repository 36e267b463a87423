/*
 * Reads and writes one string preference. get falls back to defaultValue; getOr uses its argument
 * as the default, handing an empty string to the store when that argument is null.
 */
package com.rensavik.android.utils

import android.content.SharedPreferences

class StringPrefField(
    shared: SharedPreferences?,
    key: String,
    val defaultValue: String
) : APrefField<String>(shared, key) {

    fun get(): String = shared?.getString(key, defaultValue) ?: defaultValue

    fun getOr(default: String?): String? =
        shared?.getString(key, default ?: "") ?: default

    fun put(value: String?) {
        shared?.edit()?.putString(key, value)?.apply()
    }
}
