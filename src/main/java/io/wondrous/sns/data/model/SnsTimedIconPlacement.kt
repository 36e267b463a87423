/*
 * Lists the two positions, bottom or top, where a timed icon may be placed.
 */
package io.wondrous.sns.data.model

enum class SnsTimedIconPlacement {
    BOTTOM,
    TOP
}
