/*
 * Two ways a contest position can be shown: as a pill or as an overlay.
 */
package io.wondrous.sns.data.contests

enum class PositionDisplay {
    PILL, OVERLAY
}
