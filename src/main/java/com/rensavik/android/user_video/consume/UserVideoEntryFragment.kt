/*
 * Shows one feed entry of a user's videos and plays them one at a time on a single TextureView,
 * binding the header, caption and the like, comment and award counts for the active video.
 * Playback alternates between two UserVideoMediaPlayer instances chosen by index parity, so one
 * player can buffer the next video while the other plays; the two preview images are chosen by
 * parity the same way. The presenter drives the flow by calling view methods such as
 * bindVideoFeedEntry, activeUserVideoChanged and videoDeleted, and touches on the surface become
 * hold, release, previous and next actions sent back to it. Opening any bottom sheet pauses both
 * players and sets isBottomSheetOpen, which blocks resumeVideo until the matching close callback
 * clears it. A small state machine, advanced by surface frame updates, keeps the surface
 * transparent until the player reports a visible frame.
 */
package com.rensavik.android.user_video.consume

import com.rensavik.android.views.BezelImageView
import com.rensavik.android.user_video.consume.VideoFeedEntryHeaderView
import android.widget.TextView
import android.widget.LinearLayout
import android.content.res.Resources
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.style.TypefaceSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GestureDetectorCompat

import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.dialogs.ReportDialogView_
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.features.awards.AwardsInteractor
import com.rensavik.android.features.awards.give_award.GiveAnAwardBottomSheet
import com.rensavik.android.features.awards.user_awards.UserAwardsBottomSheet
import com.rensavik.android.models.net.lookup.ReportLookup
import com.rensavik.android.models.net.response.Comment
import com.rensavik.android.models.net.video.UserVideo
import com.rensavik.android.models.net.video.UserVideoFeedEntry
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.user_video.comments.UserVideoCommentsBottomSheet
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns
import com.rensavik.android.utils.helpers.fragmentBooleanArg
import com.rensavik.android.utils.helpers.fragmentLongArg
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.views.MenuBottomSheet

import java.util.concurrent.TimeUnit


import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class UserVideoEntryFragment : PresenterBaseFragment<UserVideoEntryFragmentPresenter>(R.layout.fragment_user_video_feed_entry),
    UserVideoEntryContract.UserVideoEntryView,
    RouterProvider,
    MenuBottomSheet.BottomSheetMenuListener,
    GiveAnAwardBottomSheet.GiveAwardListener,
    TextureView.SurfaceTextureListener,
    UserVideoMediaPlayer.UserVideoMediaPlayerEventListener,
    GestureDetector.OnGestureListener,
    VideoFeedEntryHeaderView.VideoEntryHeaderListener {
    /**
     * Looked up on every access and nullable, so header calls do nothing while no view exists. The
     * other getters use requireView and throw if called without a view.
     */
    private val header: VideoFeedEntryHeaderView? get() = view?.findViewById(R.id.header)
    private val videoSurface: TextureView get() = requireView().findViewById(R.id.videoSurface)
    private val actionsDisplay: LinearLayout get() = requireView().findViewById(R.id.actionsDisplay)
    private val likeAction: ImageView get() = requireView().findViewById(R.id.likeAction)
    private val loadingOverlay: LinearLayout get() = requireView().findViewById(R.id.loadingOverlay)
    private val thumbnail: ImageView get() = requireView().findViewById(R.id.thumbnail)
    private val privacyDisplay: LinearLayout get() = requireView().findViewById(R.id.privacyDisplay)
    private val videoCaption: TextView get() = requireView().findViewById(R.id.videoCaption)
    private val likeCount: TextView get() = requireView().findViewById(R.id.likeCount)
    private val commentContainer: LinearLayout get() = requireView().findViewById(R.id.commentContainer)
    private val userThumbnail: BezelImageView get() = requireView().findViewById(R.id.userThumbnail)
    private val viewPrivateVideo: TextView get() = requireView().findViewById(R.id.viewPrivateVideo)
    private val previewImageOne: ImageView get() = requireView().findViewById(R.id.previewImageOne)
    private val previewImageTwo: ImageView get() = requireView().findViewById(R.id.previewImageTwo)
    private val overflowOptionsAction: ImageView get() = requireView().findViewById(R.id.overflowOptionsAction)
    private val commentCount: TextView get() = requireView().findViewById(R.id.commentCount)
    private val commentAction: ImageView get() = requireView().findViewById(R.id.commentAction)
    private val awardCount: TextView get() = requireView().findViewById(R.id.awardCount)
    private val awardContainer: LinearLayout get() = requireView().findViewById(R.id.awardContainer)


    /**
     * Receives the router, the entry id and the three flags read from the fragment arguments, plus
     * requireContext, so it can only be created while the fragment is attached.
     */
    override val presenter: UserVideoEntryFragmentPresenter by mainThreadLazy {
        UserVideoEntryFragmentPresenter(
            this, router, userVideoEntryId, isOwnProfile, requireContext(),
            isSingleVideo = isSingleVideo,
            isInsightsMode = isInsightsMode
        )
    }

    /**
     * The three areas are not equal thirds: findScreenArea gives LEFT to the left 20% of the
     * surface width, RIGHT to the right 20% and CENTRE to the middle 60%.
     */
    enum class ScreenArea {
        LEFT,
        RIGHT,
        CENTRE
    }

    /**
     * Produced by the touch handling and mapped one-to-one onto presenter calls by
     * onVideoControlsTouched: HOLD on finger down, RELEASE on an unconsumed finger up, and the two
     * taps by screen side.
     */
    enum class VideoTouchAction {
        TAP_NEXT,
        TAP_PREVIOUS,
        HOLD,
        RELEASE
    }

    companion object {
        /**
         * Stores the id and the three flags in the argument Bundle under keys named after the
         * delegated properties below, which read them back. Single-video and insights modes stay
         * off unless asked for.
         */
        fun buildWith(userVideoId: Long,
                      isOwnProfile: Boolean,
                      isSingleVideo: Boolean = false,
                      isInsightsMode: Boolean = false): UserVideoEntryFragment {
            val fragment = UserVideoEntryFragment()
            val args = Bundle(1)
            args.putLong("userVideoEntryId", userVideoId)
            args.putBoolean("isOwnProfile", isOwnProfile)
            args.putBoolean("isSingleVideo", isSingleVideo)
            args.putBoolean("isInsightsMode", isInsightsMode)
            fragment.arguments = args
            return fragment
        }

        /**
         * Only ONLINE and ACTIVE map to an indicator drawable; every other status returns 0, which
         * is not a valid resource id.
         */
        fun mapStatusIconToDrawableRes(statusIcon: StatusIcon): Int {
            return when (statusIcon) {
                StatusIcon.ONLINE -> R.drawable.status_indicator_online
                StatusIcon.ACTIVE -> R.drawable.status_indicator_active
                else -> 0
            }
        }

        fun assembleLastOnlineTextAndStatus(resources: Resources,
                                                    lastOnline: ZonedDateTime?,
                                                    statusIcon: StatusIcon): String {
            // The elapsed time is measured in UTC epoch seconds. Under 10 min reads as "recently",
            // and a lastOnline in the future also lands here because its difference is negative.
            // From there up to 60 min it shows minutes (45 min gives 45), then hours up to 24 h (2
            // h 30 min gives 2), then days up to 7 days. Anything older reads as offline.
            return if (null != lastOnline) {
                // Both instants are reduced to epoch seconds, so the zone of lastOnline has no
                // effect on the difference.
                val secondsNow = ZonedDateTime.now(ZoneOffset.UTC).toInstant().epochSecond
                val secondsSinceLastOnline = secondsNow - lastOnline.withZoneSameInstant(ZoneOffset.UTC).toInstant().epochSecond
                when {
                    secondsSinceLastOnline < TimeUnit.MINUTES.toSeconds(10) -> resources.getString(R.string.profile_last_online_recently)
                    secondsSinceLastOnline < TimeUnit.MINUTES.toSeconds(60) -> {
                        // toMinutes truncates, so 59 min 59 s gives 59; the same Int both picks
                        // the plural form and fills the number.
                        val minutes = TimeUnit.SECONDS.toMinutes(secondsSinceLastOnline).toInt()
                        resources.getQuantityString(R.plurals.profile_last_online_minutes_ago, minutes, minutes)
                    }
                    secondsSinceLastOnline < TimeUnit.HOURS.toSeconds(24) -> {
                        val hours = TimeUnit.SECONDS.toHours(secondsSinceLastOnline).toInt()
                        resources.getQuantityString(R.plurals.profile_last_online_hours_ago, hours, hours)
                    }
                    secondsSinceLastOnline < TimeUnit.DAYS.toSeconds(7) -> {
                        val days = TimeUnit.SECONDS.toDays(secondsSinceLastOnline).toInt()
                        resources.getQuantityString(R.plurals.profile_last_online_days_ago, days, days)
                    }
                    else -> resources.getString(R.string.profile_last_online_offline)
                }
            } else {
                // Without a timestamp the status icon decides alone: ONLINE and ACTIVE both read
                // as recently, anything else as offline.
                when (statusIcon) {
                    StatusIcon.ONLINE -> resources.getString(R.string.profile_last_online_recently)
                    StatusIcon.ACTIVE -> resources.getString(R.string.profile_last_online_recently)
                    else -> resources.getString(R.string.profile_last_online_offline)
                }
            }
        }

        /**
         * Governs when the surface may be seen. playbackVisible moves it to PREPARED, the next
         * frame update makes the surface opaque and moves to READY, the one after moves to
         * SHOWING, and prepareVideoSurface puts it back to WAITING for each newly active video.
         */
        enum class VideoVisibilityState {
            WAITING,
            PREPARED,
            READY,
            SHOWING
        }
    }

    /**
     * Read from the arguments set by buildWith; the values passed to the delegates are the
     * fallbacks.
     */
    val userVideoEntryId: Long by fragmentLongArg(0L)
    val isOwnProfile: Boolean by fragmentBooleanArg(false)

    val isSingleVideo: Boolean by fragmentBooleanArg(false)
    val isInsightsMode: Boolean by fragmentBooleanArg(false)

    /**
     * An anonymous BaseRouter over the fragment's context, handed to the presenter when that is
     * created.
     */
    override val router: Router by mainThreadLazy {
        object : BaseRouter(requireContext()) {}
    }

    /**
     * Set true in onSurfaceTextureAvailable and exposed through the view contract.
     */
    override var isSurfaceTextureAvailable = false

    fun isOwnedByMe(): Boolean {
        return presenter.isOwnedByMe()
    }

    private var activeDialog: AlertDialog? = null
    private var isVideoVisible: Boolean = false
    private var isBottomSheetOpen = false

    /**
     * Playback should run only when the fragment is resumed and setUserVisibleHint last reported
     * it visible; onResume and onSurfaceTextureUpdated both check this.
     */
    override val inFocus: Boolean
        get() = isResumed && isVideoVisible

    /**
     * Assigned in setupVideoScreen just before the touch listener that uses it is attached.
     */
    private lateinit var gestureDetector: GestureDetectorCompat
    /**
     * Assigned in onViewCreated; the comment callbacks below assume the view has already been
     * created.
     */
    private lateinit var commentBottomSheet: UserVideoCommentsBottomSheet
    /**
     * Only one of these two is assigned, in setupAwardsBottomSheet: userAwardBottomSheet for the
     * user's own videos, awardGivenBottomSheet otherwise. The award methods below each reach only
     * the sheet that exists in their case.
     */
    private lateinit var awardGivenBottomSheet: GiveAnAwardBottomSheet
    private lateinit var userAwardBottomSheet: UserAwardsBottomSheet
    /**
     * Non-null only while the menu is open; cleared when the sheet reports SHEET_CLOSED.
     */
    private var menuBottomSheet: MenuBottomSheet? = null

    private val playHandler = Handler(Looper.getMainLooper())

    /**
     * The two players alternate by index parity through getMediaPlayerForIndex. They are vars so
     * that videoDeleted can swap them.
     */
    private var mediaPlayerOne = UserVideoMediaPlayer(this)
    private var mediaPlayerTwo = UserVideoMediaPlayer(this)
    private var playbackVisibilityState: VideoVisibilityState = VideoVisibilityState.WAITING

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built with the presenter's user thumbnail, which also forces the presenter to be created
        // here.
        commentBottomSheet = UserVideoCommentsBottomSheet.buildWith(presenter.userThumbnail)
    }

    private fun attachCommentsBottomSheet() {
    }

    /**
     * Called from bindVideoFeedEntry: it makes the fragment the TextureView's listener and routes
     * every touch on the surface through handleVideoInteraction.
     */
    private fun setupVideoScreen() {
        header?.visibility = View.VISIBLE
        actionsDisplay.visibility = View.VISIBLE
        videoSurface.surfaceTextureListener = this
        gestureDetector = GestureDetectorCompat(requireContext(), this)
        videoSurface.setOnTouchListener { view, motionEvent -> handleVideoInteraction(view, motionEvent) }

        viewPrivateVideo.setOnClickListener {
            presenter.grantPrivateVideoPermission()
        }
        header?.setHeaderListener(this)
    }

    override fun sendReport(feedEntryId: Long, userVideoId: Long, reportReason: ReportLookup, reportText: String) {
        (activity as? UserVideoPagingActivity)?.userVideoReported(feedEntryId, userVideoId, reportReason, reportText)
    }

    /**
     * Leaving the foreground always pauses both players and the header progress.
     */
    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    override fun onResume() {
        super.onResume()
        // A resumed fragment need not be the visible page, so resuming also requires the
        // visibility hint.
        if (inFocus) {
            resumeVideo()
        }
    }

    /**
     * Both players are ended when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseAllVideos()
    }

    override fun showLoading() {
        loadingOverlay.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loadingOverlay.visibility = View.GONE
    }

    private fun releaseAllVideos() {
        // Indexes 0 and 1 cover both parity slots, so this reaches mediaPlayerTwo and
        // mediaPlayerOne.
        getMediaPlayerForIndex(0).completed()
        getMediaPlayerForIndex(1).completed()
    }

    override fun pauseVideo() {
        // Pause both players
        getMediaPlayerForIndex(0).pause()
        getMediaPlayerForIndex(1).pause()
        header?.pausePlaying()
    }

    /**
     * Ignored while a bottom sheet is open, so visibility changes cannot restart playback under a
     * sheet; each close callback clears the flag first and then calls this.
     */
    override fun resumeVideo() {
        if (!isBottomSheetOpen) {
            // Resume both players
            getMediaPlayerForIndex(0).resume()
            getMediaPlayerForIndex(1).resume()
            header?.resumePlaying()
        }
    }

    /**
     * Hidden pages clear isVideoVisible and tell the presenter; visible ones set it, resume
     * playback and tell the presenter. The presenter is only called once a context exists, since
     * creating it needs requireContext.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            isVideoVisible = false
            if (null != context) {
                presenter.outOfFocus()
            }
        } else if (isVisibleToUser) {
            isVideoVisible = true
            resumeVideo()
            if (null != context) {
                presenter.inFocus()
            }
        }
    }

    override fun videoDeleted(index: Int) {
        header?.videoDeleted()
        // Swapping the two players flips the parity mapping: afterwards even indexes resolve to
        // the player that odd indexes used before, and the other way round.
        val tempMediaPlayer = mediaPlayerOne
        mediaPlayerOne = mediaPlayerTwo
        mediaPlayerTwo = tempMediaPlayer
    }

    override fun deleteOwnEntry() {
        (activity as? UserVideoPagingActivity)?.removeOwnVideoEntry()
    }

    /**
     * Does nothing while the presenter has no active video. Otherwise it ends the player of the
     * opposite parity, binds the video's info, hides the surface and starts this video on its own
     * slot. For index 3, the player for 4 (mediaPlayerTwo) is completed and index 3 plays on
     * mediaPlayerOne.
     */
    override fun activeUserVideoChanged(index: Int) {
        presenter.activeUserVideo?.let {
            getMediaPlayerForIndex(index + 1).completed()
            bindActiveVideoInfo(index)
            // Set up video player and begin buffering
            prepareVideoSurface()
            playVideo(it, index, presenter.nextUserVideo)
        }
    }

    /**
     * Frames from the previous video stay hidden because the surface remains transparent until
     * playbackVisible and a following frame update reveal it.
     */
    private fun prepareVideoSurface() {
        playbackVisibilityState = VideoVisibilityState.WAITING
        hideVideoView()
    }

    /**
     * A video that may not be shown gets no player work; bindActiveVideoInfo shows the privacy
     * shield for it instead. buffer receives a callback that starts playback later, and a true
     * result starts playback right away here.
     */
    private fun playVideo(video: UserVideo, index: Int, nextVideo: UserVideo?) {
        if (!video.canShow) {
            return
        }
        // Pick the player for this index
        val mediaPlayer = getMediaPlayerForIndex(index)

        if (mediaPlayer.buffer(video, true, { delayPrepare(video, index, mediaPlayer) })) {
            delayPrepare(video, index, mediaPlayer)
        }
    }

    // Starts playback; when preload is set the next video is buffered too
    internal fun delayPrepare(video: UserVideo, videoIndex: Int, mediaPlayer: UserVideoMediaPlayer, preload: Boolean = false) {
        // Both calls from playVideo keep the default preload of false, while DelayPrepareRunnable
        // passes its own flag.
        videoPreparedUpdate(video, videoIndex, mediaPlayer, preload)
    }

    private fun videoPreparedUpdate(video: UserVideo, videoIndex: Int, mediaPlayer: UserVideoMediaPlayer, preload: Boolean = false) {
        // With no surface texture there is nothing to render into, so a generic error dialog is
        // shown whose callback advances with onTapNext.
        val surface= videoSurface?.surfaceTexture
        if (null == surface) {
            DialogHelper.showGenericErrorDialog(activity) {
                presenter.onTapNext()
            }
        } else {
            // On completion both preview images and the surface are hidden before the presenter is
            // told the video finished.
            mediaPlayer.playMedia(videoSurface, {
                getPreviewImageForIndex(videoIndex).visibility = View.INVISIBLE
                getPreviewImageForIndex(videoIndex + 1).visibility = View.INVISIBLE
                hideVideoView()
                presenter.playbackCompleted(video)
            })
            // The header receives the player's duration and current paused state, so its progress
            // starts in the same state as the player.
            header?.beginPlaying(videoIndex, null, mediaPlayer.duration.toLong(), mediaPlayer.isPaused)

            // Preloading buffers the presenter's next video on the opposite-parity player, passing
            // false where playVideo passes true.
            if (preload) {
                presenter.nextUserVideo?.also {
                    getMediaPlayerForIndex(videoIndex + 1).buffer(it, false)
                }
            }
        }
    }

    override fun onGiveAwardClosed() {
        // Each close callback clears the flag before resumeVideo, which would otherwise be
        // ignored.
        isBottomSheetOpen = false
        resumeVideo()
    }

    override fun onCommentsClosed() {
        isBottomSheetOpen = false
        resumeVideo()
    }

    override fun onUserAwardsClosed() {
        isBottomSheetOpen = false
        resumeVideo()
    }

    override fun awardGiven(awardType: Int) {
        presenter.awardGiven()
    }

    override fun moveToNextEntry() {
        // Both players are ended before the activity moves on, so nothing from this entry keeps
        // playing.
        releaseAllVideos()
        (activity as? UserVideoPagingActivity)?.moveToNextFeedEntry()
    }

    override fun bindVideoFeedEntry(videoFeedEntry: UserVideoFeedEntry?) {
        // A null entry leaves the screen untouched; otherwise the award sheet, touch handling and
        // header are set up for this entry.
        if (videoFeedEntry == null) return
        setupAwardsBottomSheet()
        setupVideoScreen()
        header?.setVideoInfo(
            member = videoFeedEntry.profile,
            profileThumbnailColor = videoFeedEntry.thumbnailColor,
            count = videoFeedEntry.videoCount
        )
    }

    private fun setupAwardsBottomSheet() {
        // Ownership decides which of the two lateinit award sheets gets built.
        if (isOwnedByMe()) {
            userAwardBottomSheet = UserAwardsBottomSheet.buildWith(AwardsInteractor.AwardTarget.VIDEO)
        } else {
            awardGivenBottomSheet = GiveAnAwardBottomSheet.buildWith(AwardsInteractor.AwardTarget.VIDEO)
        }
    }

    override fun bindActiveVideoInfo(index: Int) {
        // Does nothing without an active video. The preview for this index is shown over the
        // transparent surface: the privacy shield (with the privacy panel replacing the actions)
        // when the video cannot be shown, its thumbnail otherwise.
        presenter.activeUserVideo?.also {
            getPreviewImageForIndex(index).visibility = View.VISIBLE
            if (!it.canShow) {
                GlideApp.with(requireContext())
                    .load(R.drawable.video_privacy_shield)
                    .error(R.drawable.placeholder_user)
                    .into(getPreviewImageForIndex(index))
                showPrivacyDisplay(true)
            } else {
                GlideApp.with(requireContext())
                    .load(it.thumbnail)
                    .error(R.drawable.placeholder_user)
                    .into(getPreviewImageForIndex(index))
                showPrivacyDisplay(false)
            }

            // The opposite-parity preview is hidden but already loaded with the next video's
            // thumbnail, ready for when that video becomes active at index + 1.
            getPreviewImageForIndex(index + 1).visibility = View.INVISIBLE
            presenter.nextUserVideo?.also { nextVideo ->
                GlideApp.with(requireContext())
                    .load(nextVideo.thumbnail)
                    .error(R.drawable.placeholder_user)
                    .into(getPreviewImageForIndex(index + 1))
            }

            bindVideoCaption(it.caption)
            bindVideoReactions(it)
            header?.setCurrentVideo(index, it)
        }
    }

    private fun showPrivacyDisplay(show: Boolean) {
        if (show) {
            privacyDisplay.visibility = View.VISIBLE
            actionsDisplay.visibility = View.GONE
        } else {
            privacyDisplay.visibility = View.GONE
            actionsDisplay.visibility = View.VISIBLE
        }
    }

    /**
     * Even indexes use previewImageOne and odd ones previewImageTwo; for index 5, 5 % 2 is 1,
     * giving previewImageTwo. A negative odd index gives -1 and also falls to previewImageTwo.
     */
    private fun getPreviewImageForIndex(index: Int): ImageView {
        val imageView: ImageView = if (index % 2 == 0) {
            previewImageOne
        } else {
            previewImageTwo
        }
        return imageView
    }

    /**
     * Even indexes get mediaPlayerTwo and odd ones mediaPlayerOne, until videoDeleted swaps the
     * fields; index 0 gives mediaPlayerTwo.
     */
    private fun getMediaPlayerForIndex(index: Int): UserVideoMediaPlayer {
        return if (index % 2 == 0) {
            mediaPlayerTwo
        } else {
            mediaPlayerOne
        }
    }

    /**
     * A null caption leaves the previous text in place. Hashtag matches call onHashtagClick and
     * get a medium sans-serif typeface on Lollipop and later, plain sans-serif before, with no
     * link colour or underline.
     */
    private fun bindVideoCaption(caption: String?) {
        caption?.also {
            videoCaption.text = it
            val hashtagPattern = CustomPatterns.HASHTAG_PATTERN
            val linkify = CustomLinkify.with(hashtagPattern, { item: String ->
                presenter.onHashtagClick(item)
            }, matchStyling = { _, start, end, spannable, _ ->
                spannable.setSpan(TypefaceSpan(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) "sans-serif-medium" else "sans-serif"), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }).useLinkColourForMatches(false).useUnderlineForMatches(false)

            linkify.into(videoCaption)
        }
    }

    override fun bindVideoReactions(userVideo: UserVideo) {
        // The shown count adds one when the user has liked the video: 7 total likes with
        // isLikedByUser shows 8.
        likeCount.text = (userVideo.reactions.totalLikes + (if (userVideo.reactions.isLikedByUser) 1 else 0)).toString()
        likeCount.setOnClickListener {
            presenter.openUserVideoReactionList()
        }
        overflowOptionsAction.setOnClickListener {
            showBottomSheetMenu()
        }

        // The tint multiplies the icon: red when liked, white otherwise, which leaves the icon's
        // colours unchanged under MULTIPLY.
        if (userVideo.reactions.isLikedByUser) {
            likeAction.setColorFilter(ContextCompat.getColor(requireContext(), R.color.like_red), PorterDuff.Mode.MULTIPLY)
        } else {
            likeAction.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.white), PorterDuff.Mode.MULTIPLY)
        }
        // The requested state is the opposite of the isLikedByUser captured when this bind ran.
        likeAction.setOnClickListener {
            presenter.onTapLike(!userVideo.reactions.isLikedByUser)
        }

        // When commenting is not allowed, the whole container is hidden and no listener is set.
        if (userVideo.canComment) {
            commentContainer.visibility = View.VISIBLE
            commentCount.text = presenter.getTotalCommentCount().toString()
            commentAction.setOnClickListener {
                presenter.onTapComments()
            }
        } else {
            commentContainer.visibility = View.GONE
        }

        awardCount.text = userVideo.awardsCount.toString()
        awardContainer.setOnClickListener {
            presenter.onTapGiveAward()
        }
    }

    /**
     * These forward to userAwardBottomSheet, which setupAwardsBottomSheet builds only for the
     * user's own videos.
     */
    override fun newUserAwardsAdded(startIndex: Int, endIndex: Int) {
        userAwardBottomSheet.newUserAwardsAdded(startIndex, endIndex)
    }

    override fun awardLiked(index: Int) {
        userAwardBottomSheet.awardLiked(index)
    }

    /**
     * Comment updates go to the comment sheet built in onViewCreated.
     */
    override fun newCommentsAdded(startIndex: Int, endIndex: Int) {
        commentBottomSheet.newCommentsAdded(startIndex, endIndex)
    }

    override fun commentPostedSuccess() {
        commentBottomSheet.newCommentPosted()
    }

    override fun commentPostedFailure(error: String) {
    }

    override fun commentDeleted(index: Int) {
        commentBottomSheet.commentDeleted(index)
    }

    override fun commentEdited(index: Int) {
        commentBottomSheet.commentEdited(index)
    }

    override fun commentLiked(index: Int) {
        commentBottomSheet.commentLiked(index)
    }

    override fun commentReported(index: Int) {
        commentBottomSheet.commentReported(index)
    }

    override fun editSelectedComment(comment: Comment, index: Int) {
        commentBottomSheet.startEditingComment(comment, index)
    }

    /**
     * SHEET_CLOSED clears the menu reference and the open flag, but playback resumes only when no
     * delete is in progress. Report opens the report dialog for the active video; delete asks the
     * presenter to delete and dismisses the menu.
     */
    override fun menuOptionSelected(actionId: Int) {
        when (actionId) {
            MenuBottomSheet.SHEET_CLOSED -> {
                menuBottomSheet = null
                isBottomSheetOpen = false
                if (!presenter.isDeleting) {
                    resumeVideo()
                }
            }
            R.id.action_report -> {
                presenter.activeUserVideo?.apply {
                    reportVideo(this)
                }
            }
            R.id.action_delete -> {
                presenter.deleteUserVideo()
                menuBottomSheet?.dismiss()
            }
        }
    }

    fun blockUser() {
        // The !! throws if the drawable cannot be loaded. The icon is wrapped so DrawableCompat
        // can apply the red tint.
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_do_not_disturb_alt_white_24dp)!!
        val wrappedIcon = DrawableCompat.wrap(icon)
        DrawableCompat.setTint(wrappedIcon, ContextCompat.getColor(requireContext(), R.color.md_red_500))

        // Only the positive button reaches the presenter; the dialog is kept in activeDialog.
        activeDialog = AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
            .setTitle(R.string.profile_block_this_member)
            .setMessage(R.string.block_user).setIcon(wrappedIcon)
            .setCancelable(true)
            .setPositiveButton(android.R.string.yes) { _, _ ->
                presenter.onBlockMemberClick()
            }
            .setNegativeButton(android.R.string.no, null).show()
    }

    fun onShareClick() {
        presenter.onShareClick()
    }

    fun reportVideo(userVideo: UserVideo) {
        val reportView = ReportDialogView_.build(requireContext())
        // The positive button is built with a null listener and given its own click listener after
        // show, which stops the dialog from closing by itself on a tap.
        val dialog = AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
            .setView(reportView)
            .setTitle(R.string.report_title)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null).show()

        // The button exists only after show(). The report is sent, the menu closed and the dialog
        // dismissed only when validation passes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            if (reportView.validate()) {
                // The pair holds the reason first and the free text second, passed in that order.
                reportView.getReportReasonAndText().let {
                    presenter.onReportUserVideoClicked(userVideo, it.first, it.second)
                }
                menuBottomSheet?.dismiss()
                dialog.dismiss()
            }
        }
    }

    fun showShareIntent() {

    }

    private fun showBottomSheetMenu() {
        // Insights mode always gets the own-video menu; the other menu appears only outside
        // insights mode for videos the user does not own.
        val resId = if (!isInsightsMode && !isOwnedByMe()) R.menu.menu_user_video else R.menu.menu_own_user_video
        menuBottomSheet = MenuBottomSheet.buildWith(resId, this)
        // fragmentManager!! throws if the fragment is detached. Every sheet opening sets
        // isBottomSheetOpen and pauses playback; the matching close callback undoes both.
        menuBottomSheet?.show(fragmentManager!!, "")
        isBottomSheetOpen = true
        pauseVideo()
    }

    override fun showBottomSheetComments() {
        // The presenter serves as the sheet's comment controller, and the comment load starts
        // before the sheet is shown.
        commentBottomSheet.userVideoCommentsController = presenter
        presenter.loadComments()
        commentBottomSheet.show(fragmentManager!!, "")
        isBottomSheetOpen = true
        pauseVideo()
    }

    override fun showBottomSheetUserAwards() {
        userAwardBottomSheet.userAwardsController = presenter
        presenter.loadNextAwardsPage()
        userAwardBottomSheet.show(fragmentManager!!, "")
        isBottomSheetOpen = true
        pauseVideo()
    }

    override fun showBottomSheetGiveAwards() {
        // The sheet reports closing and awards back through this fragment and is given the active
        // video's id as the award's content.
        awardGivenBottomSheet.giveAwardListener = this
        awardGivenBottomSheet.show(
            fragmentManager!!,
            "",
            contentId = presenter.activeUserVideoId,
            awardTarget = AwardsInteractor.AwardTarget.VIDEO
        )
        isBottomSheetOpen = true
        pauseVideo()
    }

    /**
     * Alpha is used instead of visibility, so the TextureView stays laid out and its frame updates
     * keep driving the visibility state while it is transparent.
     */
    private fun showVideoView() {
        videoSurface.alpha = 1f
    }

    private fun hideVideoView() {
        videoSurface.alpha = 0f
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The surface starts transparent until the visibility state reveals it.
        isSurfaceTextureAvailable = true
        hideVideoView()
    }


    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // Every new frame pauses both players while the page is not both resumed and visible.
        if (!inFocus) {
            pauseVideo()
        }


        when (playbackVisibilityState) {
            VideoVisibilityState.PREPARED -> {
                showVideoView()
                playbackVisibilityState = VideoVisibilityState.READY
            }
            VideoVisibilityState.READY -> {
                playbackVisibilityState = VideoVisibilityState.SHOWING
            }
            else -> {}
        }
    }

    private fun handleVideoInteraction(v: View?, event: MotionEvent?): Boolean {
        // The gesture detector sees every event first. An ACTION_UP reaches onUp and sends RELEASE
        // only if the detector did not consume it: a tap in the right 20% is consumed as TAP_NEXT
        // with no RELEASE, while a centre tap returns false there and ends in RELEASE. A null
        // event returns false.
        return if (event != null && gestureDetector.onTouchEvent(event)) {
            true
        } else {
            val eventAction = event?.action
            when (eventAction) {
                MotionEvent.ACTION_UP -> {
                    onUp(event)
                }
                else -> {
                    false
                }
            }
        }
    }

    private fun onUp(event: MotionEvent?): Boolean {
        // After sending RELEASE the event is always reported as handled.
        onVideoControlsTouched(VideoTouchAction.RELEASE)
        return true
    }

    // Required implementation
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent?) {
    }

    override fun onDown(e: MotionEvent?): Boolean {
        // Sends HOLD on every finger down, and its true result makes handleVideoInteraction claim
        // ACTION_DOWN, which is what lets the surface receive the rest of the gesture.
        onVideoControlsTouched(VideoTouchAction.HOLD)
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        // A null event or a centre tap returns false, leaving the up event to onUp.
        e?.also {
            return when (findScreenArea(PointF(it.x, it.y))) {
                ScreenArea.LEFT -> { onVideoControlsTouched(VideoTouchAction.TAP_PREVIOUS) }
                ScreenArea.RIGHT -> { onVideoControlsTouched(VideoTouchAction.TAP_NEXT) }
                ScreenArea.CENTRE -> { false }
            }
        }
        return false
    }

    override fun onLongPress(e: MotionEvent?) {
    }

    private fun onVideoControlsTouched(action: VideoTouchAction): Boolean {
        // The presenter's result for each action becomes the consumed flag for the touch event.
        return  when (action) {
            VideoTouchAction.RELEASE -> { presenter.onTouchRelease() }
            VideoTouchAction.HOLD -> { presenter.onTouchHold() }
            VideoTouchAction.TAP_NEXT -> { presenter.onTapNext() }
            VideoTouchAction.TAP_PREVIOUS -> { presenter.onTapPrevious() }
        }
    }

    /**
     * Uses the surface's measured width: x = 900 on a 1080-wide surface gives about 0.83 and
     * RIGHT, while x = 200 gives about 0.19 and LEFT. With a zero width, x = 0 gives NaN, which
     * fails both tests and lands on CENTRE.
     */
    private fun findScreenArea(screenPosition: PointF): ScreenArea {
        // Find x screen percentage
        val xPercentage = screenPosition.x / videoSurface.measuredWidth

        return when {
            xPercentage < 0.2 -> ScreenArea.LEFT
            xPercentage > 0.8 -> ScreenArea.RIGHT
            else -> ScreenArea.CENTRE
        }
    }

    override fun onProfileTapped(userId: Long) {
        presenter.onUserProfileTapped(userId)
    }

    override fun onCloseTapped() {
        (activity as? UserVideoPagingActivity)?.cancelAndFinish()
    }

    override fun playbackInterrupted() {
        // Player interruptions and resumptions are mirrored onto the header's progress.
        header?.pausePlaying()
    }

    override fun playbackResumed() {
        header?.resumePlaying()
    }

    override fun playbackVisible() {
        // Arms the surface reveal for the next frame update.
        playbackVisibilityState = VideoVisibilityState.PREPARED
    }

    override fun awardMessageSuccess() {
    }

    override fun awardMessageFailed(error: String) {
    }

    override fun hideLoadingIndicator() {
    }

    override fun showLoadingIndicator() {
    }

    /**
     * Fixed at 12, as the view contract requires a page size.
     */
    override val perPage: Int
        get() = 12
}
