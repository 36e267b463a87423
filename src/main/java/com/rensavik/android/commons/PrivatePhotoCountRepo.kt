/*
 * Opens the private SharedPreferences file named by PRIVATE_PHOTO_COUNT_PREFS_NAME when
 * constructed, using the supplied context.
 */
package com.rensavik.android.commons

import android.content.Context
import android.content.SharedPreferences

class PrivatePhotoCountRepo(val context: Context) {

    private val sharedPref: SharedPreferences =
        context.getSharedPreferences(PRIVATE_PHOTO_COUNT_PREFS_NAME, Context.MODE_PRIVATE)
}
