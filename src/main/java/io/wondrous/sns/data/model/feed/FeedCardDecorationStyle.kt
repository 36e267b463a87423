/*
 * Declares two card decoration styles, FRAME and PILL, with no extra data.
 */
package io.wondrous.sns.data.model.feed

enum class FeedCardDecorationStyle {

    FRAME,

    PILL
}
