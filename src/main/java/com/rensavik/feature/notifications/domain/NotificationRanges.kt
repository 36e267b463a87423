/*
 * Holds four inclusive, non-overlapping integer ranges exposed to Java as static fields.
 */
package com.rensavik.feature.notifications.domain

import android.util.Range

class NotificationRanges {
    companion object {
        @JvmField
        val SUMMARY = Range(1, 1)
        @JvmField
        val BUZZ = Range(99800, 99899)
        @JvmField
        val CALL = Range(99900, 100000)

        /**
         * Starts just above CALL's upper bound of 100000.
         */
        @JvmField
        val USER = Range(100001, Int.MAX_VALUE)
    }
}
