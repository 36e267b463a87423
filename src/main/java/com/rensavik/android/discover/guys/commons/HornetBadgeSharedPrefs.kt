/*
 * Stores two flags about the badge, whether it was clicked and whether its screen was visited, in
 * a preferences file named after this class plus a fixed suffix.
 */
package com.rensavik.android.discover.guys.commons

import android.content.Context

class HornetBadgeSharedPrefs(val context: Context) {

    private var PRIVATE_MODE = 0
    private val sharedPref = context.getSharedPreferences(
            HornetBadgeSharedPrefs::class.java.name + "-v.008", PRIVATE_MODE)


    fun hasClickedOnBadge(): Boolean {
        return sharedPref.getBoolean("setHasClickedOnBadge", false)
    }

    fun setHasClickedOnBadge() {
        // commit writes synchronously. Neither flag is ever set back to false in this class.
        sharedPref.edit().putBoolean("setHasClickedOnBadge", true).commit()
    }

    fun wasBadgeScreenVisited(): Boolean {
        return sharedPref.getBoolean("wasBadgeScreenVisited", false)
    }

    fun setBadgeScreenVisited() {
        sharedPref.edit().putBoolean("wasBadgeScreenVisited", true).commit()
    }

}
