/*
 * Keeps one flag in its own shared-preferences file that tells whether the first-time login flow
 * still applies. It reads true until setIsNoLongerFirstTimeLogin stores false, and
 * resetFirstTimeLogin stores true again.
 */
package com.rensavik.android.activity

import android.content.Context
import android.content.SharedPreferences

class FirstTimeLoginPrefs(val context: Context) {

    private var PRIVATE_MODE: Int = 0
    private val sharedPref: SharedPreferences = context
            .getSharedPreferences(FirstTimeLoginPrefs::class.java.name + "-v.008", PRIVATE_MODE)

    val isFirstTimeLogin: Boolean
        get() = sharedPref.getBoolean("isFirstTimeLogin", true)

    fun setIsNoLongerFirstTimeLogin() {
        // commit writes synchronously, so the new value is stored before this returns.
        sharedPref.edit().putBoolean("isFirstTimeLogin", false).commit()
    }

    fun resetFirstTimeLogin() {
        sharedPref.edit().putBoolean("isFirstTimeLogin", true).commit()
    }

}
