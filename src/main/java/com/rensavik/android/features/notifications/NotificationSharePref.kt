/*
 * Persists the notification badge state in one SharedPreferences file: the latest notification
 * date as a Gson JSON string, and the last show-badge decision. Both writes use commit, so the
 * value is written before the method returns.
 */
package com.rensavik.android.features.notifications

import android.content.Context
import android.content.SharedPreferences
import com.rensavik.android.discover.guys.commons.HornetBadgeSharedPrefs
import org.threeten.bp.ZonedDateTime

class NotificationSharePref(context: Context) {

    private var PRIVATE_MODE = 0
    private val sharedPref: SharedPreferences = context.getSharedPreferences(HornetBadgeSharedPrefs::class.java.name+"-v.001", PRIVATE_MODE)
    private val LATEST_DATE = "LatestDate"
    private val SHOULD_DISPLAY_BADGE = "ShouldDisplayBadge"

    fun mostRecentNotificationDate(date: ZonedDateTime) {
        sharedPref.edit()
                .putString(LATEST_DATE, NotificationDateHelper.toJson(date))
                .commit()
    }

    fun getLatestDate(): ZonedDateTime? {
        return NotificationDateHelper.fromJson(sharedPref.getString(LATEST_DATE, "") ?: "")
    }

    /**
     * Defaults to true, so the badge shows until a decision has been stored.
     */
    fun getShouldDisplayBadge() = sharedPref.getBoolean(SHOULD_DISPLAY_BADGE, true)

    fun setShouldDisplayBadge(should: Boolean) {
        sharedPref.edit()
                .putBoolean(SHOULD_DISPLAY_BADGE, should)
                .commit()
    }

}
