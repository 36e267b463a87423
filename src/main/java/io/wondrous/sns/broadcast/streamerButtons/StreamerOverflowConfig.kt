/*
 * Holds three string lists that set the order of streamer buttons, overflow menu entries and
 * settings entries.
 */
package io.wondrous.sns.broadcast.streamerButtons

data class StreamerOverflowConfig(
    val streamerButtonsSortOrder: List<String>,
    val streamerOverflowSortOrder: List<String>,
    val streamerSettingsSortOrder: List<String>
)
