/*
 * Integer statistics helpers used by ServerDelayManager to filter clock sync samples.
 */
@file:JvmName("ServerDelayManagerKt")

package io.wondrous.sns.api.tmg.di

import kotlin.math.pow

private const val MAX_SIZE = 10

/**
 * Expects a sorted, non-empty list; for an even size it averages the two middle values, so
 * [1,3,5,7] gives 4.
 */
internal fun List<Long>.median(): Long {
    if (size % 2 == 0) {
        return (this[size / 2] + this[(size / 2) - 1]) / 2
    }

    return this[size / 2]
}

// calculate St Dev of list of values
fun List<Long>.stdev(): Long {
    if (isEmpty()) {
        // empty
        return 0L
    }

    if (size == 1) {
        // A single value is returned as is, not as zero.
        return this[0]
    }

    val mean = run {
        var total = 0L

        forEach {
            total += it
        }

        // The mean is truncated by Long division before the deviations are summed.
        total / size
    }

    var sd = 0.0

    forEach {
        sd += (it.toDouble() - mean).pow(2.0)
    }

    sd /= size

    sd = kotlin.math.sqrt(sd)

    // Population deviation, divided by size rather than size minus one, then truncated toward
    // zero.
    return sd.toLong()
}
