/*
 * Immutable pair of millisecond values: a clock delta and a latency.
 */
package io.wondrous.sns.api.tmg

data class TmgClockSyncData(
    val deltaInMilliseconds: Long,
    val latencyInMilliseconds: Long,
)
