/*
 * Keeps notification and sound flags in a dedicated preferences file.
 */
package com.rensavik.commons.support

import android.content.Context

class NotificationAndSoundPrefsDecorator (
    context: Context
): ISharedPrefs {

    private val prefs = BaseSharedPrefs(context, "NotificationAndSoundPrefs")

    /**
     * Unwritten keys read as true.
     */
    fun getBoolean(key:String) = prefs.sharedPref?.getBoolean(key, true)
    fun setBoolean(key:String, value:Boolean): Boolean {
        // Commit result is ignored; value is echoed back.
        prefs.sharedPref?.edit()?.putBoolean(key, value)?.commit()
        return value
    }

}
