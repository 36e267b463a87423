/*
 * Binds a suggested-user live stream card in the feed and can play a live preview inside it. init
 * sends row clicks and follow clicks to the listener. It reads currentItem at click time, so
 * clicks act on whatever bind last stored. bind only handles SuggestedUserVideoFeedItem, loading
 * the picture, name and viewer count. Each of those views is nullable, so the layout may leave any
 * of them out. Preview work goes to a LivePreviewFeedItemDelegate, and recycling removes any
 * preview that is running.
 */
package io.wondrous.sns.feed2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.CallSuper
import com.meetme.util.android.viewId
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.SuggestedUserVideoFeedItem
import io.wondrous.sns.livepreview.feed.LivePreviewFeedItem
import io.wondrous.sns.livepreview.feed.LivePreviewFeedItemDelegate
import io.wondrous.sns.ui.views.SnsViewersCountView
import sns.core.R
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import java.util.concurrent.TimeUnit

class SuggestedUserLiveFeedViewHolder(
    view: View,
    val imageLoader: SnsImageLoader,
    private val listener: LiveFeedViewHolder.Listener
) : LiveFeedViewHolder(view), LivePreviewFeedItem {

    private val livePreviewDelegate = LivePreviewFeedItemDelegate()

    /**
     * Null until the first matching bind, and clicks before then do nothing. Binding another item
     * type leaves the previous value in place.
     */
    var currentItem: SuggestedUserVideoFeedItem? = null
    val imageView: ImageView? = view.findViewById(R.id.sns_broadcast_preview)
    val nameView: TextView? = view.findViewById(R.id.sns_viewer_name)
    val followView: ToggleButton? = view.findViewById(R.id.sns_follow_view)
    val streamViews: SnsViewersCountView? = view.findViewById(R.id.sns_stream_views)
    val cardView: View by viewId(R.id.sns_broadcast_preview_card)

    init {
        view.setOnClickListener {
            currentItem?.let {
                listener.onItemClicked(it, DefaultItemData)
            }
        }
        followView?.setOnClickListener {
            currentItem?.let {
                listener.onFollowClicked(it)
            }
        }
    }

    @CallSuper
    override fun bind(item: LiveFeedItem?, position: Int, config: LiveFeedViewHolderConfig) {
        // Items of any other type are ignored, so the views keep their earlier content.
        if (item is SuggestedUserVideoFeedItem) {
            currentItem = item
            val video = item.video
            val userDetails = video.userDetails
            val profilePicSquare = userDetails?.profilePicSquare
            if (imageView != null) {
                // With no square profile picture, the default profile drawable loads instead.
                if (profilePicSquare != null) imageLoader.loadImage(
                    profilePicSquare,
                    imageView,
                    SnsImageLoader.Options.DEFAULT
                )
                else imageLoader.loadImage(imageView, sns.common.ui.R.drawable.sns_ic_default_profile_50_normal)
            }
            // A null userDetails or name sets null text, which clears any previous name.
            nameView?.text = userDetails?.fullName
            streamViews?.showViewerCountOrHide(video.totalViewers.toLong())
        }

    }

    /**
     * Removing the preview on recycle means a reused holder does not start out carrying the
     * previous row's preview.
     */
    override fun onRecycleViewHolder() = removeLivePreview()

    // region live preview
    override fun supportsLivePreview() = true

    override fun requestLivePreview() {
    }

    override fun removeLivePreview() {
        livePreviewDelegate.removeLivePreview()
    }

    /**
     * Starts a preview of [userId]'s stream inside [videoView]; [maxTimeMs] is the longest it
     * plays and [media] names the screen for tracking.
     */
    fun addLivePreview(
        videoView: View,
        position: Int,
        userId: String,
        detailedSourceInfo: SnsEventLiveViewBroadcastBody.DetailedSourceInfo?,
        maxTimeMs: Long,
        media: String
    ) {
        // The delegate takes seconds, and the conversion truncates: 2500 ms becomes 2 and 999 ms
        // becomes 0.
        livePreviewDelegate.addLivePreview(
            videoView,
            position,
            userId,
            detailedSourceInfo,
            TimeUnit.MILLISECONDS.toSeconds(maxTimeMs),
            media,
            null
        )
    }
    // endregion
}
