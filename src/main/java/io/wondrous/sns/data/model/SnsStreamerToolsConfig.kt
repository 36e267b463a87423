/*
 * Feature flags for streamer tools; every flag defaults to false, so a config built without
 * arguments enables none of them.
 */
package io.wondrous.sns.data.model

data class SnsStreamerToolsConfig(
    val isBlockUsersListEnabled: Boolean = false,
    val isStreamerBroadcastHistoryEnabled: Boolean = false,
    val isSocialMediaEnabled: Boolean = false,
    val isStreamerDetailsEnabled: Boolean = false,
    val isScheduledShowsEnabled: Boolean = false,
    val isMyDetailsEnabled: Boolean = false,
    val isMyDatesEnabled: Boolean = false
)
