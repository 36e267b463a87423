/*
 * Holds heartbeat settings, converting the stored amount-and-unit rate pair through TimeUnit.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.configurations.HeartbeatConfig

import java.util.concurrent.TimeUnit

data class TmgHeartbeatConfig(
    private val enabled: Boolean,
    private val rate: Pair<Long, TimeUnit>,
    private val increment: Int
) : HeartbeatConfig {

    override fun isEnabled(): Boolean = enabled

    override fun getRateInMilliseconds(): Long = rate.second.toMillis(rate.first)

    /**
     * toSeconds truncates, so (1500, MILLISECONDS) gives 1, and the result is then narrowed to
     * Int.
     */
    val rateInSeconds: Int get() = rate.second.toSeconds(rate.first).toInt()

    override fun getIncrementInSeconds(): Int = increment
}
