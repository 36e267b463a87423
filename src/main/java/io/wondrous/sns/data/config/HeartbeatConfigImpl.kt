/*
 * Wraps heartbeat settings, turning a value-and-unit pair into whole seconds or milliseconds.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.configurations.HeartbeatConfig
import java.util.concurrent.TimeUnit

data class HeartbeatConfigImpl(
    private val enabled: Boolean,
    private val rate: Pair<Long, TimeUnit>,
    private val increment: Int
) : HeartbeatConfig {

    override fun isEnabled(): Boolean = enabled
    override fun getIncrementInSeconds(): Int = increment
    /**
     * TimeUnit conversion truncates, so a rate of (1500, MILLISECONDS) gives 1 here but 1500 from
     * the milliseconds getter.
     */
    fun getRateInSeconds(): Int = rate.second.toSeconds(rate.first).toInt()
    override fun getRateInMilliseconds(): Long = rate.second.toMillis(rate.first)

}
