package io.wondrous.sns.broadcast.fans

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Item animator of the top fans row: fans that change place slide to their new position, and a
 * fan whose data changes is rebound in place, without the default cross-fade.
 */
class TopFansAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
