/*
 * Serializable screen settings whose two flags both default to true.
 */
package io.wondrous.sns.leaderboard.fragment

import java.io.Serializable

data class LeaderboardProperties(
    val isLiveNowNavigateToStream: Boolean = true,
    val isBannerClickedByViewer: Boolean = true
): Serializable
