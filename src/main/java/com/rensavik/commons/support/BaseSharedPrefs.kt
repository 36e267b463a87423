/*
 * Opens a private shared-preferences file under the given name.
 */
package com.rensavik.commons.support

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("ApplySharedPref")
class BaseSharedPrefs(context: Context?, name: String) : ISharedPrefs {
    /**
     * Null when context is null.
     */
    val sharedPref = context?.getSharedPreferences(name, Context.MODE_PRIVATE)
}
