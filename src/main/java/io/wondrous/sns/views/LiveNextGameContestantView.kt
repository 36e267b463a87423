/*
 * An abstract contestant box for a next-game screen that manages a video slot, name label,
 * countdown timer, loading avatar, queue label and next/close buttons. Subclasses supply the
 * layout, the call-to-action text and the CountDownTimer. initView must run first, because it
 * inflates the layout the view fields refer to and sets imageLoader. setContentState stores the
 * state and sends it to a streamer or viewer variant, chosen by isBroadcaster. The single
 * countDownTimer field is shared by showTimer, hideTimer and onDetachedFromWindow, and each
 * cancels the running instance before replacing or dropping it.
 */
package io.wondrous.sns.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.meetme.broadcast.BroadcastUtils
import com.meetme.util.android.viewId
import com.meetme.util.android.Views

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.view.SnsVideoContainerLayout
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.util.extensions.orFalse
import io.wondrous.sns.util.extensions.setVisible
import io.wondrous.sns.views.NextGameContestantView.ClickListener
import io.wondrous.sns.views.NextGameContestantView.ContentState
import io.wondrous.sns.views.timer.CountdownTimerHelper
import io.wondrous.sns.views.timer.CountdownTimerView

import java.util.concurrent.TimeUnit

import sns.core.R
import sns.mixins.RxDisposables

abstract class LiveNextGameContestantView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RxDisposables by RxDisposables.Mixin(), NextGameContestantView {

    companion object

    /**
     * While null, setContentState only records the state and changes no views; initView reads null
     * as viewer.
     */
    var isBroadcaster: Boolean? = null
    /**
     * Null is treated as false, so the obscure-face check in viewer CONTENT_SHOWN is skipped.
     */
    var isCurrentUserInBox: Boolean? = null
    var isShowObscureFaceView = false
    /**
     * The setter re-applies the waiting UI only in WAITING; in other states the flag is stored and
     * used the next time the viewer enters WAITING.
     */
    var isCurrentUserCanJoinGame = false
        set(value) {
            field = value
            if (currentContentState == ContentState.WAITING) {
                updateViewerWaitingUiByCanJoinState()
            }
        }
    var mainClickListener: ClickListener? = null
    var contestantData: T? = null

    /**
     * The video view currently shown; it is handed to BroadcastUtils.releaseVideoView when
     * replaced or removed.
     */
    var videoView: View? = null
    val boxVideoContainer by viewId<SnsVideoContainerLayout>(R.id.sns_next_date_contestant_video_container)
    val boxContestantName by viewId<TextView>(R.id.sns_next_date_contestant_name)
    val boxTopTimerView by viewId<TextView>(R.id.sns_next_date_contestant_timer)
    val boxAnimatedTimer by viewId<CountdownTimerView>(R.id.animated_timer)
    val boxWaitingLoadingBg by viewId<View>(R.id.sns_next_date_contestant_waiting_loading_bg)
    val boxLoadingContainer by viewId<View>(R.id.sns_next_date_contestant_loading)
    val nextBtnLoading by viewId<View>(R.id.sns_next_game_contestant_next_btn_loading)
    private val nextBtn by viewId<View>(R.id.sns_next_game_contestant_next_btn)
    private val boxContestantLoadingImage by viewId<ImageView>(R.id.sns_next_date_contestant_loading_image)
    private val boxActionHint by viewId<View>(R.id.sns_next_game_action_hint)
    private val boxWaitingText by viewId<View>(R.id.sns_next_game_waiting_text)
    private val boxCallToActionView by viewId<TextView>(R.id.sns_next_date_call_to_action_view)
    private val boxCloseBtn by viewId<View>(R.id.sns_next_date_close_btn)
    private val boxObscureView by viewId<View>(R.id.sns_next_game_contestant_obscure_view)
    private val boxPillNext by viewId<View>(R.id.sns_next_game_contestant_box_pill_next)
    private val boxDimmedBg by viewId<View>(R.id.sns_next_date_contestant_dimmed_bg)

    private val waitingInQueueView by viewId<TextView>(R.id.sns_next_game_waiting_in_queue)

    /**
     * The queue label needs this flag, the sns_show_queue_count resource and a positive count all
     * at once.
     */
    var isShowQueueCountEnabled = true
    private val showQueueCount by lazy {
        resources.getBoolean(R.bool.sns_show_queue_count)
    }

    /**
     * prepareWaitingView reads this to hide the queue label; setQueueCount keeps it in step with
     * the label.
     */
    var isQueueEmpty = true

    /**
     * Set even while isBroadcaster is null, so the isCurrentUserCanJoinGame setter can see WAITING
     * before any view was switched.
     */
    var currentContentState: ContentState? = null

    lateinit var imageLoader: SnsImageLoader

    abstract fun getLayoutResId(): Int

    @StringRes
    abstract fun getCallToActionTextResId(isBroadcasterOverride: Boolean): Int

    /**
     * Return the timer unstarted: showTimer calls start() on it and keeps the result.
     */
    abstract fun initCountDownTimer(totalTime: Long): CountDownTimer

    open fun initView(configRepository: ConfigRepository, imageLoader: SnsImageLoader) {
        inflate(getLayoutResId(), true)

        this.imageLoader = imageLoader

        // The button stays disabled with its spinner showing until setActionButtonsState(true)
        // re-enables it and hides the spinner.
        nextBtn.setOnClickListener {
            setActionButtonsState(false)
            nextBtnLoading.visibility = View.VISIBLE
            mainClickListener?.onContestantNextClick()
        }
        boxCloseBtn.setOnClickListener { mainClickListener?.onEndGameClick() }

        // Chosen once from isBroadcaster as it is now, so for the streamer text the flag must be
        // set before initView.
        boxCallToActionView.text = resources.getString(getCallToActionTextResId(isBroadcaster.orFalse()))
        boxVideoContainer.zOrderMediaOverlay = true
    }

    /**
     * Final so subclasses cannot skip clearing subscriptions and the running timer.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * When the queue is not empty the queue label is left as setQueueCount set it.
     */
    fun prepareWaitingView() {
        hideTimer()
        Views.setVisible(true, boxCallToActionView, boxWaitingLoadingBg)
        Views.setVisible(false, boxLoadingContainer, boxContestantName)

        if (isQueueEmpty) {
            waitingInQueueView.visibility = View.GONE
        }
    }

    fun updateViewerWaitingUiByCanJoinState() {
        if (isCurrentUserCanJoinGame) {
            boxWaitingText.visibility = View.GONE
            boxActionHint.visibility = View.VISIBLE
            boxCallToActionView.visibility = View.VISIBLE
        } else {
            boxWaitingText.visibility = View.VISIBLE
            boxActionHint.visibility = View.GONE
            boxCallToActionView.visibility = View.GONE
        }
    }

    /**
     * Resets pill, dim layer and hint views, and shows close, before applying the state's own
     * views.
     */
    @CallSuper
    open fun setStreamerContentState(contentState: ContentState) {
        Views.setVisible(false, boxPillNext, boxDimmedBg)
        boxCloseBtn.visibility = View.VISIBLE
        // WAITING turns the call-to-action back on via prepareWaitingView.
        Views.setVisible(false, boxCallToActionView, boxActionHint, boxWaitingText)

        when (contentState) {
            ContentState.WAITING -> {
                setActionButtonsVisibility(false)
                prepareWaitingView()
            }
            ContentState.CONTENT_SHOWN -> {
                setActionButtonsVisibility(true)
                setActionButtonsState(true)
                boxContestantName.visibility = View.VISIBLE
                Views.setVisible(false, boxWaitingLoadingBg, boxLoadingContainer)
            }
            ContentState.LOADING -> {
                setActionButtonsVisibility(true)
                setActionButtonsState(true)
                Views.setVisible(true, boxContestantName, boxWaitingLoadingBg, boxLoadingContainer)
            }
            // Buttons stay visible but disabled while the end pill is shown.
            ContentState.CONTESTANT_END_ANIMATION -> {
                Views.setVisible(true, boxPillNext, boxDimmedBg)
                setActionButtonsVisibility(true)
                setActionButtonsState(false)
                hideTimer()
            }
            ContentState.LIVE_PREVIEW_END_OF_LINE -> {
                // Do nothing
            }
        }
    }

    /**
     * Unlike the streamer path, this leaves the next and close buttons untouched.
     */
    open fun setViewerContentState(contentState: ContentState) {
        Views.setVisible(false, boxObscureView, boxCallToActionView, boxActionHint, boxWaitingText)
        Views.setVisible(false, boxPillNext, boxDimmedBg)

        when (contentState) {
            ContentState.WAITING -> {
                prepareWaitingView()
                updateViewerWaitingUiByCanJoinState()
            }
            ContentState.CONTENT_SHOWN -> {
                Views.setVisible(false, boxWaitingLoadingBg, boxLoadingContainer)
                boxContestantName.visibility = View.VISIBLE
                // The face is only obscured for a user who is in the box; otherwise the name stays
                // visible.
                if (isCurrentUserInBox.orFalse()) {
                    updateObscureFaceUI()
                }
            }
            ContentState.LOADING -> {
                Views.setVisible(true, boxContestantName, boxWaitingLoadingBg, boxLoadingContainer)
            }
            ContentState.CONTESTANT_END_ANIMATION -> {
                Views.setVisible(true, boxPillNext, boxDimmedBg)
                hideTimer()
            }
            ContentState.LIVE_PREVIEW_END_OF_LINE -> {
                // Do nothing
            }
        }
    }

    /**
     * setContentState already hides the timer in WAITING when isBroadcaster is set; the extra
     * hideTimer also covers a null isBroadcaster.
     */
    fun removeVideoView() {
        BroadcastUtils.releaseVideoView(videoView)
        videoView = null
        setContentState(ContentState.WAITING)
        hideTimer()
        contestantData = null
    }

    /**
     * Index 0 puts the video under the container's other children; an old view is released only
     * when a different one arrives.
     */
    open fun addVideoView(view: View) {
        view.id = R.id.sns_broadcast_next_date_video
        if (videoView != view) {
            BroadcastUtils.releaseVideoView(videoView)
            videoView = view
        }
        if (view.parent != boxVideoContainer) {
            Views.removeFromParent(view)
            boxVideoContainer.addView(view, 0)
        }
    }

    /**
     * Disabling never shows the spinner; only the next-button click does.
     */
    open fun setActionButtonsState(isEnabled: Boolean) {
        nextBtn.isEnabled = isEnabled
        if (isEnabled) {
            nextBtnLoading.visibility = View.GONE
        }
    }

    open fun setActionButtonsVisibility(isVisible: Boolean) {
        nextBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (!isVisible) {
            nextBtnLoading.visibility = View.GONE
        }
    }

    /**
     * LOADING is applied first so the loading container is visible while the image loads; a failed
     * load shows the default profile drawable.
     */
    fun showLoadingWithAvatar(avatarUrl: String?) {
        setContentState(ContentState.LOADING)
        val builder = SnsImageLoader.Options.Builder().apply {
            centerCrop = true
            rounded = true
            errorDrawable = sns.common.ui.R.drawable.sns_ic_default_profile_50
        }
        imageLoader.loadImage(
            avatarUrl,
            boxContestantLoadingImage,
            SnsImageLoader.Options(builder)
        )
    }

    open fun setContentState(state: ContentState) {
        currentContentState = state
        isBroadcaster?.let {
            if (it) {
                setStreamerContentState(state)
            } else {
                setViewerContentState(state)
            }
        }
    }

    fun setName(name: String?) {
        boxContestantName.text = Profiles.formatFirstName(name)
    }

    /**
     * With both flags on, a count of 3 shows the formatted in-line text with 3; a count of 0 hides
     * the label and marks the queue empty.
     */
    open fun setQueueCount(count: Int) {
        if (isShowQueueCountEnabled && count > 0 && showQueueCount) {
            isQueueEmpty = false
            waitingInQueueView.visibility = View.VISIBLE
            waitingInQueueView.text = resources.getString(R.string.sns_next_date_contestant_in_line, count)
        } else {
            isQueueEmpty = true
            waitingInQueueView.visibility = View.GONE
        }
    }

    /**
     * The name and the obscure view are never shown together.
     */
    fun updateObscureFaceUI() {
        boxObscureView.visibility = if (isShowObscureFaceView) View.VISIBLE else View.GONE
        boxContestantName.visibility = if (!isShowObscureFaceView) View.VISIBLE else View.GONE
    }

    /**
     * A non-positive time hides everything; the old timer is cancelled first so two never tick at
     * once.
     */
    fun showTimer(totalTime: Long) {
        if (totalTime <= 0) {
            hideTimer()
            return
        }

        boxTopTimerView.visibility = View.VISIBLE
        boxTopTimerView.text = getFormattedTime(totalTime)
        boxTopTimerView.isActivated = false
        countDownTimer?.cancel()
        countDownTimer = initCountDownTimer(totalTime).start()
    }

    fun hideTimer() {
        // Running fade and translate animators are cancelled before the list and child views are
        // dropped.
        val animatedTimer = boxAnimatedTimer
        // Stop running timer animations before dropping them
        for (helper: CountdownTimerHelper in animatedTimer.listOfTimers) {
            helper.fadeOut?.cancel()
            helper.fadeIn?.cancel()
            helper.translateDone?.cancel()
        }
        animatedTimer.listOfTimers.clear()
        animatedTimer.removeAllViews()
        countDownTimer?.cancel()
        countDownTimer = null
        boxTopTimerView.setVisible(false)
    }

    /**
     * Time is in seconds: 125 gives 2 minutes and 125 % 60 = 5 seconds.
     */
    fun getFormattedTime(time: Long): String = resources.getString(
        R.string.sns_next_date_contestant_timer_format,
        TimeUnit.SECONDS.toMinutes(time),
        time % 60
    )

    /**
     * Owned by showTimer; hideTimer and detach cancel it and set it to null.
     */
    protected var countDownTimer: CountDownTimer? = null
}
