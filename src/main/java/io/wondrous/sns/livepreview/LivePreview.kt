/*
 * Shows a preview card for a live stream, in a hot dates, nearby dates or favorites style chosen
 * by the current item's metadata source, or in a separate "for you" layout. A caller first
 * inflates and binds one layout with initViewHotDates or initViewForYou. It then passes the feed
 * list to initView, which picks videoItem at videoItemListIndex. Content-state changes go by
 * source to a per-style method that toggles loading backgrounds, buttons and labels. The video
 * surface is kept in videoView and moved into livePreviewVideoContainer, and its click listener
 * switches between opening the broadcast and the end-of-line action, reported through
 * LivePreviewListener.
 */
package io.wondrous.sns.livepreview

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.meetme.broadcast.BroadcastUtils
import com.meetme.util.android.Locales
import com.meetme.util.android.Views
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.service.StreamingServiceHolder
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import io.wondrous.sns.nextdate.contestant.NextDateContestantView
import io.wondrous.sns.ui.views.SnsDistanceLabelView
import io.wondrous.sns.ui.views.SnsLivePreviewDistanceLabelView
import io.wondrous.sns.ui.views.SnsVideoCardLabelView
import io.wondrous.sns.ui.views.SnsViewersCountView
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.util.extensions.orFalse
import io.wondrous.sns.util.extensions.setTextOrHideIfEmpty
import io.wondrous.sns.views.NextGameContestantView.ContentState
import sns.core.R

class LivePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NextDateContestantView(context, attrs, defStyle) {

    /**
     * Callbacks through which every button and video tap in this view is reported; the view itself
     * never navigates.
     */
    interface LivePreviewListener {
        /**
         * Receives the objectId of the item at the new index, so the host can load that stream.
         */
        fun onBroadcastLivePreviewUserNextClick(broadcastId: String?)
        fun onBroadcastLivePreviewUserDateClick()
        fun onBroadcastLivePreviewUserEndOfLineClick()
        fun onBroadcastLivePreviewUserClick()
        fun onBroadcastLivePreviewUserClose()
    }

    /**
     * Feed passed to initView; viewNextStream indexes into it, so initView must run before the
     * next button is tapped.
     */
    private lateinit var videoItemList: List<UserVideoFeedItem>
    /**
     * Item whose metadata source decides which content-state method runs; reading it before
     * initView throws because it is lateinit.
     */
    private lateinit var videoItem: UserVideoFeedItem

    /**
     * Position in videoItemList; initView reads it to pick videoItem, and viewNextStream advances
     * it by one per tap without ever resetting it.
     */
    var videoItemListIndex: Int = 0

    lateinit var livePreview: View
    lateinit var livePreviewLoadingContainer: View
    private lateinit var hotDatesNextBtn: View
    private lateinit var hotDatesNextBtnLoading: View
    private lateinit var hotDatesDateBtn: View
    private lateinit var hotDatesDateBtnLoading: View
    lateinit var livePreviewExitBtn: View
    private lateinit var livePreviewAudioBtn: View
    private lateinit var livePreviewWaitingLoadingBg: View
    private lateinit var livePreviewDimmedBg: View
    private lateinit var livePreviewEndOfLineText: View
    lateinit var favoritesTitle: TextView
    lateinit var nearbyDatesTitle: TextView
    lateinit var nearbyDatesLiveDistance: SnsLivePreviewDistanceLabelView
    lateinit var livePreviewVideoContainer: FrameLayout
    lateinit var livePreviewStreamerName: TextView
    lateinit var livePreviewFrameHeartsLeft: View
    lateinit var livePreviewFrameHeartsRight: View
    var livePreviewListener: LivePreviewListener? = null

    private lateinit var livePreviewStreamerDescription: TextView
    private lateinit var forYouDistanceLabelView: SnsDistanceLabelView
    private lateinit var forYouViewersCountView: SnsViewersCountView
    private lateinit var forYouPreviewloadingOverlay: View
    private lateinit var loadingOverlay: View
    private lateinit var bgOverlay: View
    private lateinit var profileImg: ImageView
    private lateinit var profileBackground: ImageView
    private lateinit var topGradient: View
    private lateinit var bottomGradient: View


    /**
     * Inflates the hot dates layout and binds its views; the shared views must be bound before the
     * exit button's listener is set, which is why initLivePreviewCommonViews runs first.
     */
    fun initViewHotDates() {
        inflate(R.layout.sns_live_preview_hot_dates_view, true)
        initLivePreviewCommonViews()
        livePreviewLoadingContainer = findViewById(R.id.sns_live_preview_loading)
        hotDatesNextBtn = findViewById(R.id.sns_next_game_contestant_next_btn)
        hotDatesNextBtnLoading = findViewById(R.id.sns_next_game_contestant_next_btn_loading)
        hotDatesDateBtn = findViewById(R.id.sns_next_date_contestant_date_btn)
        hotDatesDateBtnLoading = findViewById(R.id.sns_next_date_contestant_date_btn_loading)
        livePreviewFrameHeartsLeft = findViewById(R.id.sns_next_date_hearts_left)
        livePreviewFrameHeartsRight = findViewById(R.id.sns_next_date_hearts_right)

        hotDatesNextBtn.setOnClickListener {
            // The spinner is shown at once, and the next setViewerContentStateHotDates call hides
            // it again.
            hotDatesNextBtnLoading.visibility = View.VISIBLE
            viewNextStream()
        }

        hotDatesDateBtn.setOnClickListener {
            // Shows the spinner before the host gets the date callback; the common preamble of
            // setViewerContentStateHotDates clears it.
            hotDatesDateBtnLoading.visibility = View.VISIBLE
            livePreviewListener?.onBroadcastLivePreviewUserDateClick()
        }

        livePreviewExitBtn.setOnClickListener {
            livePreviewListener?.onBroadcastLivePreviewUserClose()
        }
    }

    /**
     * Moves to the next item and reports it, or reports end of line once the index runs past the
     * list. For example, with 3 items and index 2, the increment gives 3, which is greater than 2,
     * so the end-of-line callback fires. Later taps keep growing the index and firing it again.
     */
    fun viewNextStream() {
        videoItemListIndex++
        if (videoItemListIndex <= videoItemList.size - 1) {
            livePreviewListener?.onBroadcastLivePreviewUserNextClick(
                videoItemList[videoItemListIndex].video.objectId
            )
        } else {
            livePreviewListener?.onBroadcastLivePreviewUserEndOfLineClick()
        }
    }

    /**
     * Binds views shared by the hot dates, nearby and favorites styles; it inflates nothing, so a
     * layout must already be inflated.
     */
    fun initLivePreviewCommonViews() {
        livePreview = findViewById(R.id.sns_live_preview)
        livePreviewVideoContainer = findViewById(R.id.sns_live_preview_video_container)
        livePreviewExitBtn = findViewById(R.id.sns_live_preview_video_exit)
        livePreviewAudioBtn = findViewById(R.id.sns_live_preview_video_audio)
        livePreviewWaitingLoadingBg = findViewById(R.id.sns_live_preview_waiting_loading_bg)
        livePreviewDimmedBg = findViewById(R.id.sns_live_preview_dimmed_bg)
        livePreviewEndOfLineText = findViewById(R.id.sns_next_date_end_of_line_text)
    }

    /**
     * Inflates the long or the standard "for you" layout; any value other than LONG, including
     * null, picks the standard one. It then binds the views used by setViewerContentStateForYou.
     */
    fun initViewForYou(sizeMode: PreviewSizeMode?) {
        livePreview = findViewById(R.id.sns_live_preview)

        if (sizeMode == PreviewSizeMode.LONG) {
            inflate(R.layout.sns_live_preview_for_you_view_long, true)
        } else {
            inflate(R.layout.sns_live_preview_for_you_view, true)
        }

        livePreviewVideoContainer = findViewById(R.id.sns_live_preview_video_container)
        livePreviewStreamerName = findViewById(R.id.sns_live_preview_name)
        livePreviewStreamerDescription = findViewById(R.id.sns_live_preview_description)
        forYouPreviewloadingOverlay = findViewById(R.id.sns_for_you_preview_loading_overlay_view)
        loadingOverlay = findViewById(R.id.sns_loadingOverlay)
        bgOverlay = findViewById(R.id.sns_bg_overlay)
        profileImg = findViewById(R.id.sns_profileImg)
        profileBackground = findViewById(R.id.sns_loadingBg)
        topGradient = findViewById(R.id.sns_topGradientBar)
        bottomGradient = findViewById(R.id.sns_bottomGradient)
        forYouViewersCountView = findViewById(R.id.sns_stream_views)
        forYouDistanceLabelView = findViewById(R.id.sns_live_distance)
    }

    /**
     * Only stores the image loader; the repository argument is not kept.
     */
    override fun initView(
        configRepository: ConfigRepository,
        imageLoader: SnsImageLoader
    ) {
        this.imageLoader = imageLoader
    }

    /**
     * Stores the list and selects videoItem at the current index before delegating. An index
     * outside the list throws here, so videoItemListIndex must be set beforehand.
     */
    fun initView(
        configRepository: ConfigRepository,
        imageLoader: SnsImageLoader,
        newVideoItemList: List<UserVideoFeedItem>
    ) {
        videoItemList = newVideoItemList
        videoItem = newVideoItemList[videoItemListIndex]
        initView(configRepository, imageLoader)
    }

    override fun setContentState(contentState: ContentState) {
        // Records the state and then applies it, so both entry points leave currentContentState
        // matching what is shown.
        currentContentState = contentState
        setViewerContentState(contentState)
    }

    public override fun setViewerContentState(contentState: ContentState) {
        currentContentState = contentState

        // Unknown or unexpected sources fall back to the hot dates style, which needs the hot
        // dates views to be bound.
        when (videoItem.metadata.source) {
            "livePreviewHotDates" -> setViewerContentStateHotDates(contentState)
            "livePreviewNearbyDates" -> setViewerContentStateNearbyDates(contentState)
            "livePreviewFavorites" -> setViewerContentStateFavorites(contentState)
            else -> setViewerContentStateHotDates(contentState)
        }
    }

    /**
     * Nearby style: shows the title and, once content is shown, the distance label; in the
     * end-of-line state the video tap is switched to the end-of-line callback.
     */
    private fun setViewerContentStateNearbyDates(contentState: ContentState) {
        livePreviewDimmedBg.visibility = View.GONE

        livePreviewEndOfLineText.visibility = View.GONE

        nearbyDatesTitle.visibility = View.VISIBLE

        when (contentState) {
            // These states leave every view as the preamble set it.
            ContentState.WAITING, ContentState.CONTESTANT_END_ANIMATION -> {
                // [waiting]
            }
            ContentState.LIVE_PREVIEW_END_OF_LINE -> {
                livePreviewWaitingLoadingBg.setBackgroundResource(R.drawable.sns_next_date_loading_bg)
                livePreviewExitBtn.visibility = View.VISIBLE
                livePreviewWaitingLoadingBg.visibility = View.VISIBLE
                livePreviewAudioBtn.visibility = View.GONE
                livePreviewLoadingContainer.visibility = View.GONE
                initListenerToOpenEndOfLine()
            }
            ContentState.CONTENT_SHOWN -> {
                livePreviewLoadingContainer.visibility = View.GONE
                livePreviewWaitingLoadingBg.visibility = View.GONE

                val distanceInKm = videoItem.metadata.distanceInKm
                // The distance passed to bindDistance must not be null there, and a value of zero
                // or less hides the label.
                bindDistance(distanceInKm, nearbyDatesLiveDistance)

                // A null flag counts as false, so the broadcast-opening tap is wired unless the
                // current user is known to be in the box.
                if (!isCurrentUserInBox.orFalse()) {
                    initListenerToOpenBroadcast()
                }
            }
            else -> { //LOADING
                livePreviewWaitingLoadingBg.setBackgroundResource(R.drawable.sns_next_date_loading_bg)
                livePreviewWaitingLoadingBg.visibility = View.VISIBLE
                livePreviewLoadingContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Favorites style: sets the title from the favorites count on every call, then shows or hides
     * the streamer name by state.
     */
    private fun setViewerContentStateFavorites(contentState: ContentState) {
        livePreviewDimmedBg.visibility = View.GONE

        livePreviewEndOfLineText.visibility = View.GONE

        val videoItemCount = videoItem.metadata.favoritesCount

        // The plural form is chosen by the count, and the count is also passed as the format
        // argument; for example, 1 and 5 can select different strings.
        context?.resources?.getQuantityString(
            R.plurals.sns_live_preview_favorites_button_text, videoItemCount,
            videoItemCount
        ).also {
            favoritesTitle.text = it
        }


        when (contentState) {
            ContentState.WAITING, ContentState.CONTESTANT_END_ANIMATION -> {
                // [waiting]
            }
            ContentState.LIVE_PREVIEW_END_OF_LINE -> {
                livePreviewWaitingLoadingBg.visibility = View.VISIBLE
                livePreviewExitBtn.visibility = View.VISIBLE
                livePreviewAudioBtn.visibility = View.GONE
                livePreviewStreamerName.visibility = View.GONE
                initListenerToOpenEndOfLine()
            }
            ContentState.CONTENT_SHOWN -> {
                livePreviewWaitingLoadingBg.visibility = View.GONE
                livePreviewLoadingContainer.visibility = View.GONE

                // Full name is preferred, with display name used when the full name is null; the
                // helper may hide the view on empty text, but the next line makes it visible
                // again.
                livePreviewStreamerName.setTextOrHideIfEmpty(
                    videoItem.video.userDetails?.fullName
                        ?: videoItem.video.userDetails?.displayName
                )

                livePreviewStreamerName.visibility = View.VISIBLE

                if (!isCurrentUserInBox.orFalse()) {
                    initListenerToOpenBroadcast()
                }
            }
            else -> { //LOADING
                livePreviewWaitingLoadingBg.visibility = View.VISIBLE
                livePreviewStreamerName.visibility = View.GONE
            }
        }
    }

    /**
     * Hot dates style: the preamble shows both buttons and hides their spinners, so each call
     * first undoes loading and tap states before the branch applies its own.
     */
    private fun setViewerContentStateHotDates(contentState: ContentState) {
        hotDatesDateBtn.visibility = View.VISIBLE
        hotDatesDateBtnLoading.visibility = View.GONE
        hotDatesNextBtn.visibility = View.VISIBLE
        hotDatesNextBtnLoading.visibility = View.GONE
        livePreviewDimmedBg.visibility = View.GONE

        livePreviewEndOfLineText.visibility = View.GONE

        when (contentState) {
            ContentState.WAITING, ContentState.CONTESTANT_END_ANIMATION -> {
                // [waiting]
            }
            ContentState.LIVE_PREVIEW_END_OF_LINE -> {
                livePreviewWaitingLoadingBg.setBackgroundResource(R.drawable.sns_next_date_loading_bg)
                livePreviewExitBtn.visibility = View.VISIBLE

                livePreviewEndOfLineText.visibility = View.VISIBLE
                livePreviewWaitingLoadingBg.visibility = View.VISIBLE
                livePreviewAudioBtn.visibility = View.GONE

                // disable the date and next buttons
                hotDatesDateBtn.alpha = 0.5f
                hotDatesDateBtn.isEnabled = false
                hotDatesDateBtnLoading.visibility = View.GONE

                hotDatesNextBtn.alpha = 0.5f
                hotDatesNextBtn.isEnabled = false
                hotDatesNextBtnLoading.visibility = View.GONE

                // hide the heart frames
                livePreviewFrameHeartsLeft.visibility = View.GONE
                livePreviewFrameHeartsRight.visibility = View.GONE
                livePreviewLoadingContainer.visibility = View.GONE

                // Wired last, after the buttons are disabled, so a tap on the video is the only
                // way left to reach the end-of-line action.
                initListenerToOpenEndOfLine()
            }
            ContentState.CONTENT_SHOWN -> {
                hotDatesNextBtnLoading.visibility = View.GONE
                hotDatesDateBtnLoading.visibility = View.GONE
                livePreviewWaitingLoadingBg.visibility = View.GONE
                livePreviewLoadingContainer.visibility = View.GONE
                if (!isCurrentUserInBox.orFalse()) {
                    initListenerToOpenBroadcast()
                }
            }
            else -> { //LOADING
                livePreviewWaitingLoadingBg.setBackgroundResource(R.drawable.sns_next_date_loading_bg)

                hotDatesDateBtn.visibility = View.GONE
                hotDatesDateBtnLoading.visibility = View.GONE
                hotDatesNextBtn.visibility = View.GONE
                hotDatesNextBtnLoading.visibility = View.GONE

                livePreviewWaitingLoadingBg.visibility = View.VISIBLE
                livePreviewLoadingContainer.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Makes sv the current video view and places it in the container. A different previous view is
     * released first; a view already in the container is left alone, and any other parent gives it
     * up.
     */
    override fun addVideoView(sv: View) {
        if (videoView != sv) {
            BroadcastUtils.releaseVideoView(videoView)
            videoView = sv
        }

        val currentParent: ViewParent? = sv.parent
        if (currentParent == livePreviewVideoContainer) {
            // Nothing to do.
            return
        }

        Views.removeFromParent(sv)
        // Index 0 puts the video under the container's other children, so overlays added by the
        // layout draw on top of it.
        livePreviewVideoContainer.addView(sv, 0)
    }

    /**
     * Shows the broadcaster's video of [broadcastId] once it decodes: the remote view of the
     * broadcaster (uid 1, as PreemptWaitForStreamerDecoding sets it up) is created from the bound
     * service's streamer and added, and the preview shows its content. Nothing happens without a
     * service or when the video did not decode.
     */
    fun showBroadcastVideo(serviceHolder: StreamingServiceHolder, broadcastId: String, isVideoDecoded: Boolean) {
        val streamer = serviceHolder.service?.mStreamer ?: return
        if (!isVideoDecoded) return
        val remoteView = streamer.createRemoteSurfaceView(1, broadcastId)
        (remoteView as? SurfaceView)?.setZOrderMediaOverlay(true)
        addVideoView(remoteView)
        // Passes no item, so the distance and viewer labels keep whatever the loading state bound.
        setViewerContentStateForYou(ContentState.CONTENT_SHOWN, null)
        visibility = View.VISIBLE
    }

    /**
     * Clears any existing listener before setting the new one; when no video view exists yet,
     * nothing is wired, so this must run after addVideoView.
     */
    fun initListenerToOpenBroadcast() {
        videoView?.setOnClickListener(null)
        videoView?.setOnClickListener {
            livePreviewListener?.onBroadcastLivePreviewUserClick()
        }
    }

    /**
     * Same as initListenerToOpenBroadcast, except a tap reports end of line, so a preview that has
     * run out of streams cannot open a broadcast.
     */
    fun initListenerToOpenEndOfLine() {
        videoView?.setOnClickListener(null)
        videoView?.setOnClickListener {
            livePreviewListener?.onBroadcastLivePreviewUserEndOfLineClick()
        }
    }

    /**
     * A disabled label is left untouched. Otherwise a distance of zero or less clears and hides
     * it, and a positive distance is formatted in km or miles depending on the locale.
     */
    fun bindDistance(distance: Float?, view: SnsVideoCardLabelView) {
        if (!view.isEnabled) {
            return
        }
        if (distance!! <= 0f) {
            view.text = null
            view.visibility = View.GONE
            return
        }
        if (Locales.prefersDistanceInKm()) {
            // Rounds to whole kilometres with a minimum of 1, so 0.3 gives 1 and 2.6 gives 3.
            val km = Math.max(1, Math.round(distance)).toInt()
            view.text = view.context.getString(sns.common.ui.R.string.sns_distance_km, km)
        } else {
            val mi = Locales.getMiles(distance)
            view.text = view.context.getString(sns.common.ui.R.string.sns_distance_mi, mi)
        }
        view.visibility = View.VISIBLE
    }

    /**
     * Binds the "for you" distance label and viewer count; the viewer count is widened to Long for
     * the count view.
     */
    fun bindDecorationViews(distanceInKm: Float, viewers: Int) {
        bindDistance(distanceInKm, forYouDistanceLabelView)
        forYouViewersCountView.showViewerCountOrHide(viewers.toLong())
    }

    /**
     * Applies a state to the "for you" layout, and item supplies the profile, name and decoration
     * data. A null item skips that binding. States not listed here leave the views unchanged.
     */
    fun setViewerContentStateForYou(status: ContentState, item: UserVideoFeedItem?) {
        when (status) {
            ContentState.WAITING, ContentState.CONTESTANT_END_ANIMATION -> {
                // [waiting]
            }
            // Hides every loading overlay and profile image and reveals the video, name and
            // description; decorations are rebound only when an item is given.
            ContentState.CONTENT_SHOWN -> {
                livePreviewVideoContainer.visibility = View.VISIBLE
                livePreviewStreamerName.visibility = View.VISIBLE
                livePreviewStreamerDescription.visibility = View.VISIBLE
                forYouPreviewloadingOverlay.visibility = View.GONE
                bgOverlay.visibility = View.GONE
                loadingOverlay.visibility = View.GONE
                topGradient.visibility = View.GONE
                bottomGradient.visibility = View.GONE
                profileBackground.visibility = View.GONE
                profileImg.visibility = View.GONE
                item?.let {
                    bindDecorationViews(
                        it.metadata.distanceInKm,
                        it.video.totalViewers
                    )
                }
                initListenerToOpenBroadcast()
            }
            // Only the video container and text visibility change; overlays left from the previous
            // state stay as they were.
            ContentState.LIVE_PREVIEW_END_OF_LINE -> {
                livePreviewVideoContainer.visibility = View.VISIBLE
                livePreviewStreamerName.visibility = View.GONE
                livePreviewStreamerDescription.visibility = View.GONE
            }
            // Hides the video and labels and shows the overlays; with an item, it then fills the
            // profile images, name, description and decorations before the stream plays.
            ContentState.LOADING -> {
                livePreviewVideoContainer.visibility = View.GONE
                livePreviewStreamerName.visibility = View.GONE
                livePreviewStreamerDescription.visibility = View.GONE
                forYouViewersCountView.visibility = View.GONE
                forYouDistanceLabelView.visibility = View.GONE

                forYouPreviewloadingOverlay.visibility = View.VISIBLE
                loadingOverlay.visibility = View.VISIBLE
                bgOverlay.visibility = View.VISIBLE
                topGradient.visibility = View.VISIBLE
                bottomGradient.visibility = View.VISIBLE

                item?.let {
                    // The same square profile picture fills the rounded avatar and the unrounded
                    // background; with no picture, both images keep their previous state.
                    val userImage = item.video.userDetails?.profilePicSquare
                    userImage?.let {
                        imageLoader.loadImage(
                            userImage, profileImg, SnsImageLoader.Options.ROUNDED
                        )
                        profileImg.visibility = View.VISIBLE
                        // Alpha is reset to 1 so an image that was faded earlier shows fully
                        // again.
                        profileImg.alpha = 1f
                    }

                    userImage?.let {
                        imageLoader.loadImage(
                            userImage, profileBackground, SnsImageLoader.Options.NONE
                        )
                        profileBackground.visibility = View.VISIBLE
                        profileBackground.alpha = 1f
                    }

                    bgOverlay.visibility = View.VISIBLE
                    bgOverlay.alpha = 1f

                    val userName =
                        item.video.userDetails?.fullName ?: item.video.userDetails?.displayName
                    val description = item.video.streamDescription
                    livePreviewStreamerName.setTextOrHideIfEmpty(userName)

                    livePreviewStreamerDescription.text = description
                    // A null description leaves the view INVISIBLE, so it keeps its layout space,
                    // while an empty name lets the helper hide the name view.
                    livePreviewStreamerDescription.visibility =
                        if (description == null) View.INVISIBLE else View.VISIBLE

                    // Rebinding here can show the labels just hidden above, when the distance is
                    // positive or the viewer count allows it.
                    bindDecorationViews(
                        item.metadata.distanceInKm,
                        item.video.totalViewers
                    )
                }
            }
        }
    }

}
