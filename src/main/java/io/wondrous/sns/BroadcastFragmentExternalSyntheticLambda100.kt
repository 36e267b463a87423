/*
 * Merges a video rectangle and a contests rectangle into a pair of the broadcast mode and one
 * Rect. The Rect stretches down to the contests area only while the timed icon container shows an
 * icon.
 */
package io.wondrous.sns

import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.contest.view.TimedIconContainer

class BroadcastFragmentExternalSyntheticLambda100(
    val container: TimedIconContainer,
    val mode: BroadcastMode,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        video: Any?,
        contests: Any?,
    ): Any? {
        val videoRect = video as Rect
        val contestsRect = contests as Rect
        // A child that is visible but still fading, for example at alpha 0.5, does not count as
        // shown.
        val visible = container.visibility == View.VISIBLE && container.children.any {
            it.visibility == View.VISIBLE && it.alpha == 1f
        }
        // Example: video (0,0,100,200) with contests bottom 300 gives (0,0,100,300) when shown,
        // else (0,0,100,200).
        return mode to Rect(
            videoRect.left,
            videoRect.top,
            videoRect.right,
            if (visible) contestsRect.bottom else videoRect.bottom
        )
    }
}
