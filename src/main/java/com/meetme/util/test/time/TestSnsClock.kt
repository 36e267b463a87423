package com.meetme.util.test.time

import com.meetme.util.time.SnsClock

/**
 * [SnsClock] that always reports a time of zero.
 */
class TestSnsClock : SnsClock() {
    /**
     * All three clocks return zero, so any interval measured in a test is always zero.
     */
    override fun currentTime(): Long {
        return 0
    }

    override fun elapsedRealtime(): Long {
        return 0
    }

    override fun uptimeMillis(): Long {
        return 0
    }
}
