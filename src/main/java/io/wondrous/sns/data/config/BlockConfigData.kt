/*
 * Holds the list of block durations as Long values.
 */
package io.wondrous.sns.data.config

data class BlockConfigData(
        val durations: List<Long>
)
