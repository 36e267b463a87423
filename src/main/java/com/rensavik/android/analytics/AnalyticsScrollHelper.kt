/*
 * Logs a premium view once each time a row becomes visible, keeping per-row state across calls so
 * rows that stay visible are not logged again.
 */
package com.rensavik.android.analytics

import android.util.SparseBooleanArray

import java.util.ArrayList
import java.util.HashMap

class AnalyticsScrollHelper {

    private val lock = Any()
    private var triggerCache = SparseBooleanArray() // Hash map that uses less memory
    private val premiumCache = HashMap<Int, Boolean>()

    fun processRows(rows: ArrayList<Int>, logString: String) {
        synchronized(lock) {
            // Every known row is reset to hidden before the current rows are marked visible. Keys
            // are never removed.
            premiumCache.keys.forEach { key: Int -> premiumCache[key] = false }

            rows.forEach { premiumCache[it] = true }

            premiumCache.keys.forEach {
                val show = premiumCache[it] ?: false
                val previouslyTrigged = triggerCache[it]

                if (show) {
                    if (!previouslyTrigged) {
                        Analytics.logPremiumViewed(logString)
                        triggerCache.put(it, true)
                    }
                } else {
                    // Clearing the trigger lets a row that scrolls back into view log again. For
                    // example, [1,2] logs twice, then [2] logs nothing, then [1,2] logs once for
                    // row 1.
                    triggerCache.put(it, false)
                }
            }
        }
    }
}
