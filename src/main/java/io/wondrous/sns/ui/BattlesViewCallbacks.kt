/*
 * Forwards top-fan clicks and animation-queue-empty events to the BattlesView listener, turning
 * the fixed classId into a boolean flag; with no listener set, both callbacks do nothing.
 */
package io.wondrous.sns.ui

import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.data.model.SnsUserDetails
import sns.anim.OnAnimationsQueueEmptyListener

class BattlesViewCallbacks(
    private val view: BattlesView,
    private val classId: Int
) : TopFansAdapter.TopFansCallback, OnAnimationsQueueEmptyListener {
    override fun onTopFanItemClicked(details: SnsUserDetails) {
        // Class id 0 reports false, and any other id reports true.
        if (classId == 0) {
            view.listener?.onTopFanItemClicked(false)
        } else {
            view.listener?.onTopFanItemClicked(true)
        }
    }

    override fun onAnimationsQueueEmpty() {
        // Only id 2 reports true here, so the same id can map to different flags in the two
        // callbacks.
        if (classId == 2) {
            view.listener?.onAnimationQueueEndListener(true)
        } else {
            view.listener?.onAnimationQueueEndListener(false)
        }
    }
}
