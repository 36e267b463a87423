package com.rensavik.android.utils

import android.content.SharedPreferences

class IntPrefField(
    shared: SharedPreferences?,
    key: String,
    private val defaultValue: Int
) : APrefField<Int>(shared, key) {

    /**
     * Reads defaultValue when the key is absent or shared is null.
     */
    fun getOr(): Int = shared?.getInt(key, defaultValue) ?: defaultValue
}
