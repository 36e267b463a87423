/*
 * Writes one string preference through apply, which saves in the background.
 */
package com.rensavik.android.utils

import android.content.SharedPreferences

class StringPrefEditorField(
    val sharedPreferences: SharedPreferences,
    val key: String,
) {
    fun put(value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }
}
