/*
 * Holds one mystery-box setting: the delay, in milliseconds, before the next box opens.
 */
package io.wondrous.sns.data.config

data class ConsumablesMysteryBoxConfig(
    val openNextDelayMillis: Long
)
