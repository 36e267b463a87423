/*
 * Binds an incoming photo or video message to its view, loading the thumbnail with Glide. setMedia
 * clears any earlier failure and then starts the load. Its listener hides the progress indicator
 * on either outcome: it shows the retry view and sets didImageDownloadFail on failure, or toggles
 * the play overlay on success. Video thumbnails are center-cropped and blurred; other media are
 * only center-cropped. showClustering shapes the image mask, the clickable background and any
 * foreground from the same clustering drawable, so all of them follow the bubble's position in a
 * group.
 */
package com.rensavik.android.chat.messages.types

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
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
import com.rensavik.android.R
import com.rensavik.android.chat.ChatContract
import com.rensavik.android.chat.messages.foundation.MessageViewHolder
import com.rensavik.android.models.net.conversation.MessageClusteringState
import com.rensavik.android.views.BezelImageView
import com.rensavik.android.widget.ForegroundAwareImageView
import com.rensavik.commons.ui.image_transform.BlurTransformation
import com.rensavik.feature.chat.domain.model.media.MediaData
import com.rensavik.feature.chat.domain.model.media.MediaMessageData

import io.wondrous.sns.util.extensions.getContext

class IncomingMediaMessageViewHolder(val messageView: ChatIncomingMediaMessage)
    : MessageViewHolder(messageView), ChatContract.View.IncomingMediaMessageView {
    /**
     * Cleared at the start of each setMedia call and set only by the Glide failure callback.
     */
    override var didImageDownloadFail: Boolean = false
    /**
     * Hidden by both Glide callbacks; this class never shows it.
     */
    val progressIndicatorView: ContentLoadingProgressBar =
            messageView.findViewById(R.id.chatIncomingMediaProgressView)

    /**
     * Built once per holder and reused for every video thumbnail it loads.
     */
    private val transformation = MultiTransformation(
            CenterCrop(),
            BlurTransformation(getContext(), 8, 2)
    )

    override fun setTimestampText(text: String) {
        messageView.findViewById<TextView>(R.id.chatIncomingMessageTimestampView).text = text
    }

    override fun setMedia(media: MediaMessageData) {
        getChatIncomingMediaView().isVisible = true
        // Resetting the flag and the retry view keeps a recycled holder from showing the previous
        // message's failure.
        didImageDownloadFail = false
        messageView.findViewById<View>(R.id.chatIncomingMediaRetryView).isVisible = false

        Glide.with(messageView.context)
                .load(media.thumbnail)
                .transform(if (media.dataType == MediaData.Type.VIDEO) transformation else CenterCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                    ): Boolean {
                        didImageDownloadFail = true
                        progressIndicatorView.hide()
                        messageView.findViewById<View>(R.id.chatIncomingMediaRetryView).isVisible = true
                        // Returning false leaves Glide to run the target's own failure handling as
                        // well.
                        return false
                    }

                    override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                    ): Boolean {
                        progressIndicatorView.hide()
                        // The play overlay appears only for video, and it is hidden otherwise so a
                        // recycled holder does not keep it.
                        when (media.dataType) {
                            MediaData.Type.VIDEO -> messageView
                                    .findViewById<View>(R.id.chatIncomingMediaPlayView)
                                    .isVisible = true
                            else -> messageView
                                    .findViewById<View>(R.id.chatIncomingMediaPlayView)
                                    .isVisible = false
                        }
                        // Returning false lets Glide set the drawable on the view, using the
                        // cross-fade transition.
                        return false
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(getChatIncomingMediaView())
    }

    override fun hideTimestampText() {
        messageView.findViewById<TextView>(R.id.chatIncomingMessageTimestampView).isVisible = false
    }

    override fun showTimestampText() {
        messageView.findViewById<TextView>(R.id.chatIncomingMessageTimestampView).isVisible = true
    }

    override fun showClustering(clustering: MessageClusteringState) {
        // The same clustering drawable is used as the image mask and the clickable background, so
        // their corners match.
        messageView.setCorners(clustering)

        getChatIncomingMediaView().setMaskDrawableResource(getIncomingClusteringDrawableRes(clustering))

        clickableView?.background = ContextCompat.getDrawable(
                messageView.context,
                getIncomingClusteringDrawableRes(clustering)
        )

        (clickableView as? LinearLayout)?.let { applyClusteringForeground(clustering, it) }

        // After the LinearLayout case, image and map clickables get the clustering foreground in
        // the same way.
        when (clickableView) {
            is ForegroundAwareImageView -> {
                applyClusteringForeground(clustering, clickableView as ForegroundAwareImageView)
            }
            is MapView -> {
                applyClusteringForeground(clustering, clickableView as MapView)
            }
        }
    }

    /**
     * Looked up by id on every call instead of being cached in a field.
     */
    private fun getChatIncomingMediaView(): BezelImageView = messageView.findViewById(R.id.chatIncomingMediaView)
}
