/*
 * Lists the three modes a contest placement can be tied to; ALL is its own constant, not a
 * combination of the others.
 */
package io.wondrous.sns.data.contests

enum class SnsContestPlacementInMode {
    LIVE,
    BATTLES,
    ALL
}
