package io.wondrous.sns.livepreview.generic

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.meetme.broadcast.BroadcastUtils
import com.meetme.util.android.viewId
import com.meetme.util.android.Views

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.livepreview.LivePreviewController
import io.wondrous.sns.livepreview.LivePreviewDecorationConfig
import io.wondrous.sns.livepreview.LivePreviewState
import io.wondrous.sns.livepreview.view.SnsVideoContainerLayout

import sns.live.preview.R

/**
 * Live preview container that renders a broadcast's video view together with its loading,
 * audio and connection error decorations.
 */
class GenericLivePreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.snsLivePreviewContainerStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface LivePreviewActionListener {
        fun onPreviewClicked(view: GenericLivePreviewView, state: LivePreviewState) {}
    }

    private val videoContainer by viewId<SnsVideoContainerLayout>(R.id.sns_live_preview_video_container)
    private val loadingOverlayContainer by viewId<View>(R.id.sns_preview_loading_overlay_view)
    private val profileImg by viewId<ImageView>(R.id.sns_profileImg)
    private val profileBackground by viewId<ImageView>(R.id.sns_loadingBg)
    private val audioBtn by viewId<CheckBox>(R.id.sns_generic_live_preview_mute_btn)
    private val closeBtn by viewId<View>(R.id.sns_generic_live_preview_close_btn)
    private val connectionErrorContainer by viewId<View>(R.id.sns_preview_connection_error_view)

    private lateinit var imageLoader: (String, ImageView) -> Unit

    private lateinit var listener: LivePreviewActionListener

    private var surfaceView: View? = null

    /**
     * Allows the host to customize which decorations show up.
     */
    var decorationConfig = LivePreviewDecorationConfig()
        private set

    init {
        View.inflate(context, R.layout.sns_generic_live_preview_view, this)
    }

    /**
     * Sets up the preview from its fragment: avatars load through [imageLoader], the host's
     * [decorations] decide which decorations show, and video clicks go to [listener]. The
     * [controller] is the preview's handle for the page that holds it.
     */
    fun init(
        imageLoader: SnsImageLoader,
        decorations: LivePreviewDecorationConfig,
        controller: LivePreviewController,
        listener: LivePreviewActionListener
    ) {
        this.imageLoader = { url, view -> imageLoader.loadImage(url, view) }
        this.decorationConfig = decorations
        this.listener = listener
        Views.setVisible(decorations.showCloseButton, closeBtn)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }


    /**
     * Every state first resets the audio button to checked and hides the connection error, so only
     * ConnectionError can leave it showing.
     */
    fun setViewState(state: LivePreviewState) {
        // Default audioBtn state
        audioBtn.isChecked = true

        // Reset certain views
        Views.setVisible(false, connectionErrorContainer)

        // Removed, Paused and Previewing change nothing beyond those resets.
        when (state) {
            is LivePreviewState.Loading -> {
                // Show the container avatar view for loading images if we should decorate
                showEmptyView()

                if (decorationConfig.showLoadingAvatarView) {
                    Views.setVisible(true, this, loadingOverlayContainer)
                    val streamerPhotoUrl = state.broadcastData.streamerPhotoUrl
                    // imageLoader must be assigned before a Loading state reaches here with
                    // avatars enabled; a null URL skips both loads.
                    streamerPhotoUrl?.let { imageLoader(it, profileImg) }
                    streamerPhotoUrl?.let { imageLoader(it, profileBackground) }
                }
            }
            is LivePreviewState.Initial,
            is LivePreviewState.Overtime,
            is LivePreviewState.Empty -> {
                setVisibility(GONE)

                BroadcastUtils.releaseVideoView(surfaceView)
                // Clearing the reference makes the next Loaded state treat its view as new instead
                // of comparing against a released one.
                surfaceView = null
            }
            is LivePreviewState.ConnectionError -> {
                showEmptyView()

                // Show the connection error view
                Views.setVisible(decorationConfig.showConnectionErrorView, connectionErrorContainer)
            }
            is LivePreviewState.Loaded -> {
                // Reset certain views
                audioBtn.visibility = if (decorationConfig.showAudioButton) VISIBLE else GONE

                Views.setVisible(true, this, videoContainer)
                Views.setVisible(false, loadingOverlayContainer)

                val newView = state.surfaceView

                // Release the previous view only when a different one arrives, so the view about
                // to be shown is never released.
                if (surfaceView != newView) {
                    // Release the old SurfaceView
                    BroadcastUtils.releaseVideoView(surfaceView)
                    surfaceView = newView
                }

                // Add the surfaceView to this view if it isn't already added
                val vc = videoContainer
                // Re-parent only when needed; index 0 keeps the video beneath the loading, audio
                // and error decorations in the container.
                if (newView.parent != vc) {
                    Views.removeFromParent(newView)
                    vc.addView(newView, 0)
                }

                // Forward clicks on the video to the action listener
                newView.setOnClickListener {
                    // The listener must be assigned before the first click, since it is lateinit.
                    listener.onPreviewClicked(this, state)
                }
                // Place the media overlay above the main view
                (newView as? SurfaceView)?.setZOrderMediaOverlay(true)
            }
            is LivePreviewState.Removed,
            is LivePreviewState.Paused -> {
            }
            is LivePreviewState.Previewing -> {
            }
            is LivePreviewState.Closed -> {
                // Closed only hides the container and keeps the current video view, unlike
                // Initial, Overtime and Empty, which release it.
                setVisibility(GONE)
            }
        }
    }

    /**
     * show an empty state without a loading view or preview
     */
    private fun showEmptyView() {
        // Show this container
        Views.setVisible(true, this)

        Views.setVisible(false,
            videoContainer,
            loadingOverlayContainer,
            audioBtn)

        // Release the view
        BroadcastUtils.releaseVideoView(surfaceView)
        // Dropping the reference lets a later Loaded state attach its view without releasing this
        // one again.
        surfaceView = null
    }

    companion object {

    }
}
