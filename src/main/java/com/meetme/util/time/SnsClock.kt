package com.meetme.util.time

import android.os.SystemClock
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The one source of time for the live SDK, so that tests can swap in a fixed clock
 * (see [com.meetme.util.test.time.TestSnsClock]).
 */
open class SnsClock {
    /** Wall-clock time in milliseconds since the epoch. */
    open fun currentTime(): Long = System.currentTimeMillis()

    /** Milliseconds since boot, including deep sleep. */
    open fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    /** Milliseconds since boot, not counting deep sleep. */
    open fun uptimeMillis(): Long = SystemClock.uptimeMillis()

    /** Same as [currentTime]. */
    fun currentTimeMillis(): Long = currentTime()

    /** Same as [currentTime]. */
    fun now(): Long = currentTime()

    /** The wall-clock time in whole seconds since the epoch. */
    fun elapsedSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(currentTime())

    /** The wall-clock time as a [Date]. */
    val currentDate: Date
        get() = Date(currentTime())

    /** Same as [currentTime]. */
    val timestamp: Long
        get() = currentTime()
}
