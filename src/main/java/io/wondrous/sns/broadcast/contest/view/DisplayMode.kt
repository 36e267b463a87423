/*
 * Picks which layout and icon set the overlay view uses.
 */
package io.wondrous.sns.broadcast.contest.view

enum class DisplayMode {
    NORMAL,
    COMPACT
}
