/*
 * Opens one private SharedPreferences file as soon as an instance is created.
 */
package com.rensavik.android.features.sms_verification

import android.content.Context
import android.content.SharedPreferences

class CountryCodeSharePrefs(
    val context: Context,
) {
    val sharedPref: SharedPreferences

    init {
        // The file name is this class's name plus a version suffix. Changing the suffix opens a
        // different, empty file, and values saved under the old name are no longer read.
        sharedPref = context.getSharedPreferences(
            CountryCodeSharePrefs::class.java.getName() + "-v.001", Context.MODE_PRIVATE
        )
    }
}
