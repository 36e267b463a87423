/*
 * Sort orders, as name lists, for the streamer's buttons, overflow and settings.
 */
package io.wondrous.sns.data.config

interface StreamerInterfaceConfig {
    val streamerButtonsSortOrder: List<String>

    val streamerOverflowSortOrder: List<String>

    val streamerSettingsSortOrder: List<String>
}
