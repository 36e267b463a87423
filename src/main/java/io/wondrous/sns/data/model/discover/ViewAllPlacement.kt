/*
 * Places a view-all control can go: the header or the last card.
 */
package io.wondrous.sns.data.model.discover

enum class ViewAllPlacement {
    HEADER,
    LASTCARD
}
