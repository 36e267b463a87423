/*
 * Renders one outgoing chat media message: timestamp, read-receipt indicator, error view, upload
 * spinner and the media thumbnail, all driven through the ChatContract outgoing media view
 * interface. setProfileUrl should be called before the READ receipt state is shown, because that
 * state loads the stored URL into the indicator. The holder keeps two readable flags itself:
 * showError and hideError set isErrorShowing, while setMedia clears didImageDownloadFail and the
 * Glide failure callback sets it. showClustering reads isErrorShowing to choose the bubble
 * drawable, so the error state should be set before clustering is applied.
 */
package com.rensavik.android.chat.messages.types

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.MapView
import com.rensavik.android.GlideRequests
import com.rensavik.android.R
import com.rensavik.android.chat.ChatContract
import com.rensavik.android.chat.chatOutgoingTextTimestampContainer
import com.rensavik.android.chat.chatOutgoingTextTimestampView
import com.rensavik.android.chat.chatReadReceiptIndicator
import com.rensavik.android.chat.messages.foundation.MessageViewHolder
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.models.net.conversation.ReadReceiptDisplay
import com.rensavik.android.views.BezelImageView
import com.rensavik.android.widget.ForegroundAwareImageView
import com.rensavik.commons.ui.image_transform.BlurTransformation
import com.rensavik.feature.chat.domain.model.media.MediaData
import com.rensavik.feature.chat.domain.model.media.MediaMessageData
import io.wondrous.sns.util.extensions.context

class OutgoingMediaMessageViewHolder(val messageView: ChatOutgoingMediaMessage) : MessageViewHolder(messageView), ChatContract.View.OutgoingMediaMessageView {
    /**
     * Used only by the READ receipt state; it stays null until setProfileUrl is called.
     */
    private var profileUrl: String? = null

    private val progressIndicatorView: ContentLoadingProgressBar = messageView.findViewById(R.id.chatOutgoingMediaProgressView)

    /**
     * Changed only by showError and hideError, so it matches the error view's visibility;
     * showClustering reads it when choosing the bubble drawable.
     */
    override var isErrorShowing: Boolean = false
        private set

    /**
     * Cleared at the start of each setMedia and set from that request's Glide failure callback, so
     * it describes the latest thumbnail load only.
     */
    override var didImageDownloadFail: Boolean = false
        private set

    override fun hideTimestampText() {
        messageView.chatOutgoingTextTimestampContainer.visibility = View.GONE
    }

    override fun showTimestampText() {
        messageView.chatOutgoingTextTimestampContainer.visibility = View.VISIBLE
    }

    override fun setTimestampText(s: String) {
        messageView.chatOutgoingTextTimestampView.text = s
    }

    /**
     * SENDING hides the indicator but keeps its space (INVISIBLE), SENT and DELIVERED show fixed
     * drawables, and READ loads the recipient's avatar as a circle.
     */
    override fun setReadIndicatorVisibility(value: ReadReceiptDisplay) {
        when (value) {
            ReadReceiptDisplay.SENDING -> {
                messageView.chatReadReceiptIndicator.visibility = View.INVISIBLE
            }
            ReadReceiptDisplay.SENT -> {
                messageView.chatReadReceiptIndicator.setImageResource(R.drawable.indicator_unread)
                messageView.chatReadReceiptIndicator.visibility = View.VISIBLE
            }
            ReadReceiptDisplay.DELIVERED -> {
                messageView.chatReadReceiptIndicator.setImageResource(R.drawable.indicator_read)
                messageView.chatReadReceiptIndicator.visibility = View.VISIBLE
            }
            // The avatar comes from profileUrl, so it must be set beforehand; the placeholder
            // shows until the image arrives.
            ReadReceiptDisplay.READ -> {
                (Glide.with(messageView.context) as GlideRequests)
                        .load(profileUrl)
                        .placeholder(R.drawable.nav_profile_inactive)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .circleCrop()
                        .into(messageView.chatReadReceiptIndicator)
                messageView.chatReadReceiptIndicator.visibility = View.VISIBLE
            }
        }
    }

    override fun showError() {
        isErrorShowing = true
        messageView.chatOutgoingMessageErrorView.visibility = View.VISIBLE
    }

    override fun hideError() {
        isErrorShowing = false
        messageView.chatOutgoingMessageErrorView.visibility = View.GONE
    }

    override fun setProfileUrl(profileUrl: String?) {
        this.profileUrl = profileUrl
    }

    /**
     * Shows the spinner for any value; the progress number itself is only written to the
     * Crashlytics log.
     */
    override fun setUploadProgress(progress: Int) {
        progressIndicatorView.show()
        Crashlytics.log("HornetApp", "Upload progress: $progress")
    }

    override fun hideUploadProgress() {
        progressIndicatorView.hide()
    }

    /**
     * Resets the view before loading: the media view is shown, the failure flag cleared and the
     * spinner hidden, so a reused holder keeps nothing from its previous message. The play icon is
     * visible only for VIDEO.
     */
    override fun setMedia(media: MediaMessageData) {
        messageView.findViewById<BezelImageView>(R.id.chatOutgoingMediaView).visibility = View.VISIBLE
        didImageDownloadFail = false
        progressIndicatorView.hide()
        when (media.dataType) {
            MediaData.Type.VIDEO -> messageView.findViewById<ImageView>(R.id.chatOutgoingMediaPlayView).visibility = View.VISIBLE
            else -> messageView.findViewById<ImageView>(R.id.chatOutgoingMediaPlayView).visibility = View.GONE
        }
        (Glide.with(messageView.context) as GlideRequests)
                .load(media.thumbnail)
                // Video thumbnails are blurred on top of the center crop
                .transform(if (media.dataType == MediaData.Type.VIDEO) MultiTransformation(CenterCrop(), BlurTransformation(context, 8, 2)) else CenterCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide go on and put the drawable into the target as
                    // usual.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    // Records the failure, then returns false so Glide still applies its own error
                    // handling to the target.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        didImageDownloadFail = true
                        return false
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(messageView.findViewById<BezelImageView>(R.id.chatOutgoingMediaView))
    }

    /**
     * The same drawable, picked from the clustering state and isErrorShowing, is used as the image
     * view's mask and as the background of clickableView when there is one.
     */
    override fun showClustering(clustering: MessageClusteringState) {
        messageView.findViewById<BezelImageView>(R.id.chatOutgoingMediaView).setMaskDrawableResource(outgoingClusteringDrawableRes(clustering, isErrorShowing))
        clickableView?.run {
            background = ContextCompat.getDrawable(
                    messageView.context,
                    outgoingClusteringDrawableRes(clustering, isErrorShowing)
            )
        }

        (clickableView as? LinearLayout)?.let { applyClusteringForeground(clustering, it) }

        // Image and map views get the clustering foreground too, in addition to the LinearLayout
        // case handled just above.
        when(clickableView){
            is ForegroundAwareImageView -> {
                applyClusteringForeground(clustering,clickableView as ForegroundAwareImageView)
            }
            is MapView -> {
                applyClusteringForeground(clustering,clickableView as MapView)
            }
        }
    }
}
