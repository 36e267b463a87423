/*
 * Estimates the clock offset to the server from recent samples and is safe for concurrent callers
 * through synchronized methods. addDelta keeps a rolling window of samples.
 * calculateAverageDeltaInSeconds first drops samples whose latency is an outlier, then drops
 * deltas far from their median, and averages what remains.
 */
package io.wondrous.sns.api.tmg.di

import io.wondrous.sns.api.tmg.TmgClockSyncData
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class ServerDelayManager {

    /**
     * Oldest sample at the head, newest at the tail.
     */
    private val deltas = LinkedList<TmgClockSyncData>()

    @Synchronized
    fun addDelta(value: TmgClockSyncData) {
        // keep at most 10 samples, dropping the oldest
        if (deltas.size == 10) {
            // pop removes the head, so the window always keeps the newest ten samples.
            deltas.pop()
        }

        deltas.add(value)
    }

    @Synchronized
    fun calculateAverageDeltaInSeconds(): Long {
        if (deltas.size == 0) {
            // empty
            return 0L
        }

        if (deltas.size == 1) {
            // With one sample there is nothing to filter, so its delta is used directly.
            return TimeUnit.MILLISECONDS.toSeconds(deltas[0].deltaInMilliseconds)
        }

        // Sorted because median reads the middle elements by index.
        val latencies = deltas.sortedBy { it.latencyInMilliseconds }.map { it.latencyInMilliseconds }
        val latencyMedian = latencies.median()
        val latencyStandardDeviation = latencies.stdev()

        // filter out latencies that are outliers according to standard deviation
        val latencyFilteredDeltas = mutableListOf<TmgClockSyncData>()
        deltas.forEach {
            // Latencies 100, 120 and 900 give median 120 and stdev 372, so the threshold is 492
            // and 900 is dropped.
            if (abs(it.latencyInMilliseconds) <= (abs(latencyMedian) + latencyStandardDeviation)) {
                // it is good
                latencyFilteredDeltas.add(it)
            }
        }

        // This local shadows the field, so from here on deltas means the sorted millisecond
        // values.
        val deltas = latencyFilteredDeltas.sortedBy { it.deltaInMilliseconds }.map { it.deltaInMilliseconds }

        val deltaMedian = deltas.median()
        val deltaStandardDeviation = deltas.stdev()

        // filter out deltas that are outliers according to standard deviation
        val deltaFilteredDeltas = mutableListOf<Long>()
        deltas.forEach {
            // Keeps only deltas within one standard deviation of their median, on both sides.
            if (abs(it - deltaMedian) <= deltaStandardDeviation) {
                // it is good
                deltaFilteredDeltas.add(it)
            }
        }

        var total = 0L

        deltaFilteredDeltas.forEach {
            total += it
        }

        total /= deltaFilteredDeltas.size

        // Integer division and toSeconds both truncate, so 1999 ms becomes 1 second.
        return TimeUnit.MILLISECONDS.toSeconds(total)
    }
}
