package com.rensavik.android.utils

import android.content.SharedPreferences

class IntPrefField(
    shared: SharedPreferences?,
    key: String,
    defaultValue: Int
) : APrefField<Int>(shared, key) {

    /**
     * Reads 0 when the key is absent or shared is null.
     */
    fun getOr(): Int = shared?.getInt(key, 0) ?: 0
}
