/*
 * Keeps string and integer values in a private SharedPreferences file named by the caller, adding
 * className to the end of each key; writes commit synchronously.
 */
package com.rensavik.android.commons

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.rensavik.android.HornetApplication

/**
 * Application-specific preferences go here
 */
@SuppressLint("ApplySharedPref")
class BaseSharedPrefs(context: Context? = HornetApplication.currentActivityReference?.get(), name: String) :
    ISharedPrefs {

    /**
     * Null when no context is given or no activity is current; reads then return null and writes
     * do nothing.
     */
    val sharedPref: SharedPreferences? = context?.getSharedPreferences(name, Context.MODE_PRIVATE)

    override operator fun get(key: String): String? =
            sharedPref?.getString(key + className, null)

    override operator fun set(key: String, value: String?) {
        sharedPref?.edit()?.putString(key + className, value)?.commit()
    }

    fun setInt(value: Int, key: String) {
        sharedPref?.edit()?.putInt(key + className, value)?.commit()
    }
}
