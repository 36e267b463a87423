/*
 * A closed set of timed icon contents, where each case carries only a string id.
 */
package io.wondrous.sns.broadcast

sealed class TimedIconContent {
    data class Contest(val id: String) : TimedIconContent()
    data class Bingo(val id: String) : TimedIconContent()
}
