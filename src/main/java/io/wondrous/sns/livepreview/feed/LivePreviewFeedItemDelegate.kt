/*
 * Implements LivePreviewFeedItem for a feed row by owning a single SnsLivePreviewHostView.
 * addLivePreview inflates that view only when none is held, attaches it hidden to the row root,
 * and reapplies all settings on every call. removeLivePreview hides and resets the view and drops
 * the reference, so the next addLivePreview inflates a fresh one. requestLivePreview does nothing
 * here; starting playback is left to the caller.
 */
package io.wondrous.sns.livepreview.feed

import android.view.View
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.core.view.isVisible
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.livepreview.LivePreviewState
import io.wondrous.sns.livepreview.LivePreviewStateListener
import io.wondrous.sns.livepreview.data.LivePreviewInput
import io.wondrous.sns.livepreview.view.SnsLivePreviewHostView
import io.wondrous.sns.util.extensions.inflate
import sns.live.preview.R

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class LivePreviewFeedItemDelegate(private var livePreviewView: SnsLivePreviewHostView? = null) : LivePreviewFeedItem {

    override fun supportsLivePreview(): Boolean = true

    override fun requestLivePreview() {}

    override fun removeLivePreview() {
        livePreviewView?.also {
            it.isVisible = false
            it.reset()
        }
        livePreviewView = null
    }

    fun addLivePreview(
        rootView: View,
        positionInFeed: Int,
        @TmgUserId userId: String,
        detailedSourceInfo: SnsEventLiveViewBroadcastBody.DetailedSourceInfo?,
        maxVideoDurationSec: Long,
        livePreviewType: String,
        previewStateChanged: ((LivePreviewState) -> Unit)?
    ) {
        // rootView must be a ViewGroup, or this cast throws.
        val previewContainer = rootView as ViewGroup

        if (livePreviewView == null) {
            livePreviewView = previewContainer.inflate(R.layout.sns_live_preview_layout, false) as SnsLivePreviewHostView
        }
        livePreviewView?.apply {
            maxVideoDurationInSec = maxVideoDurationSec
            previewDetailedSourceInfo = detailedSourceInfo
            previewType = livePreviewType
            previewPositionInList = positionInFeed

            // Only a detached view is added, so repeated calls never add it twice. Index 0 puts it
            // behind the row's other children, and it stays hidden until shown elsewhere.
            if (this.parent == null) {
                previewContainer.addView(this, 0)
                this.isVisible = false
            }
            previewInputData = LivePreviewInput.UserId(userId)
            // Wrapping the nullable callback lets a null previewStateChanged simply ignore state
            // changes.
            previewStateListener = LivePreviewStateListener { state -> previewStateChanged?.invoke(state) }
        }
    }
}
