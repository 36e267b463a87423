/*
 * Base for preference fields, holding the SharedPreferences and key they use.
 */
package com.rensavik.android.utils

import android.content.SharedPreferences

abstract class APrefField<T>(
    val shared: SharedPreferences?,
    val key: String,
) : PrefField<T>
