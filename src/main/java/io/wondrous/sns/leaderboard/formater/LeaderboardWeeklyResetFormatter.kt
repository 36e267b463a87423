/*
 * Keeps an Android Context as a public property and adds no behaviour.
 */
package io.wondrous.sns.leaderboard.formater

import android.content.Context

class LeaderboardWeeklyResetFormatter(val context: Context) {
}
