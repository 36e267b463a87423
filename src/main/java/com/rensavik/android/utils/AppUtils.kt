/*
 * Activity helpers: restarting the app through PhoenixActivity, optionally after wiping cache and
 * preferences, and checking whether an activity is going away.
 */
package com.rensavik.android.utils

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import com.rensavik.android.services.AppCacheService
import com.rensavik.android.special_purpose_activity.PhoenixActivity

object AppUtils{
    // restarts the app, first clearing the cache and the given preferences if any are passed
    fun restartApp(context: Activity, prefsToClear: SharedPreferences?){
        if(prefsToClear != null) {
            AppCacheService.deleteCache(context)
            with(prefsToClear) { edit().clear().commit() }
        }
        PhoenixActivity.triggerRiseFromAshes(context)
    }

    /**
     * isDestroyed exists only from API 17, so older versions check isFinishing alone; null returns
     * false.
     */
    fun isActivityReallyFinishing(activity: Activity?): Boolean = activity != null && (activity.isFinishing || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed)
}
