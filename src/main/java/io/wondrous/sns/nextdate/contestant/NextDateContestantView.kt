/*
 * Renders a Next Date contestant box: a round countdown timer, a blind-date mode that hides the
 * contestant's name, a "date" button, and a love meter that viewers hold to send votes. initView
 * must run first, because it creates the animation manager, loads vote limits and thresholds from
 * the next-date config, and wires the date button and the meter's touch listener. The streamer and
 * viewer content-state methods then reset the meter and fire animations and show the controls for
 * that state. While the meter is held, LoveMeterTouchListener adds votes once per second, raises
 * the progress shown and reports the votes through ClickListener in batches. The countdown lifts
 * the blind-date blur once the remaining time reaches the configured threshold.
 */
package io.wondrous.sns.nextdate.contestant

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.FloatRange
import androidx.core.view.isVisible
import com.meetme.util.Strings
import com.meetme.util.android.Views
import com.meetme.util.android.viewId
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantData
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.util.extensions.orFalse
import io.wondrous.sns.util.extensions.setVisible
import io.wondrous.sns.views.LiveNextGameContestantView
import io.wondrous.sns.views.NextGameContestantView.ContentState
import java.util.concurrent.TimeUnit
import sns.anim.SnsAnimationPlayerView
import sns.anim.SnsAnimationView
import sns.anim.ViewAnimationsDisplayManager
import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.AnimationMediaCallbacks
import sns.anim.scene.data.LottieAnimationMedia
import sns.core.R

/**
 * The layout can be swapped through layoutRes, which getLayoutResId returns to the base class.
 */
open class NextDateContestantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val layoutRes: Int = R.layout.sns_next_date_contestant_view
) : LiveNextGameContestantView<SnsNextDateContestantData>(context, attrs, defStyleAttr) {

    /**
     * Callbacks for the host screen; all are invoked from the main thread by touch handlers, timer
     * ticks or animation callbacks below.
     */
    interface ClickListener {
        fun onAcceptDateClick()
        fun onReportContestantClick(@TmgUserId userNetworkId: String, streamClientId: String)
        fun heartBreakAnimationEnded()
        /**
         * Receives the votes counted since the last report, in batches from the touch listener, so
         * a value of 0 is possible on release.
         */
        fun onVoteButtonClick(votes: Int)
        /**
         * Called for the current user in the box when the blind date blur ends,
         * once the remaining time drops to [blindDateNotBlurredContestantSeconds].
         */
        fun onBlindDateBlurEnded()
    }

    private val fireAnimationView: LoveOMeterFireAnimationView by viewId(R.id.sns_next_date_contestant_fire_animation_view)
    var isBlindDateActivated: Boolean = false
    var isAnimatedCountdownEnabled: Boolean = false
    /**
     * Defaults to 10 until the next-date config supplies notBlurredSecondsInRound.
     */
    var blindDateNotBlurredContestantSeconds: Int = 10
    /**
     * Percent of the love meter, 0 to 100; the vote counter reads it to decide whether to keep
     * raising the meter.
     */
    @FloatRange(from = 0.0, to = 100.0)
    private var currentProgress: Float = 0f

    override fun getLayoutResId(): Int = layoutRes

    override fun getCallToActionTextResId(isStreamer: Boolean): Int =
        if (isStreamer) {
            //displays for the streamer
            R.string.sns_next_date_streamer_call_to_action
        } else {
            //displays for the viewer
            R.string.sns_next_date_viewer_call_to_action
        }

    var nextDateCLickListener: ClickListener? = null

    private val dateBtn by viewId<View>(R.id.sns_next_date_contestant_date_btn)
    private val dateBtnLoading by viewId<View>(R.id.sns_next_date_contestant_date_btn_loading)
    private val loveMeterProgressView by viewId<RoundedProgressView>(R.id.sns_next_date_contestant_love_meter_progress)
    private val loveMeterEmbersAnimation by viewId<SnsAnimationView>(R.id.sns_next_date_contestant_love_meter_embers_animation)
    private val loveMeterBtn by viewId<View>(R.id.sns_next_date_contestant_love_meter_button)
    /**
     * Holds the remaining vote budget and step size; sendVotesToListener decrements
     * availableVotes, so it shrinks as votes are reported.
     */
    val loveMeterPreferences = LoveMeterPreferences()
    private val loveMeterTouchListener = LoveMeterTouchListener()
    /**
     * Assigned in initView; the content-state methods use it, so they must not run before
     * initView.
     */
    private lateinit var animationDisplayManager: ViewAnimationsDisplayManager

    /** Hide loader on the 'Date me' button */
    fun hideDateBtnLoading() {
        // Re-enables the buttons that the date click disabled.
        setActionButtonsState(true)
        dateBtnLoading.isVisible = false
    }

    override fun initCountDownTimer(seconds: Long): CountDownTimer {
        // Ticks once per NEXT_DATE_TIMER_DELAY; the returned timer is started by the caller.
        return object : CountDownTimer(TimeUnit.SECONDS.toMillis(seconds), NEXT_DATE_TIMER_DELAY) {
            override fun onTick(millisUntilFinished: Long) {
                // Truncates, so 9,400 ms left shows as 9 seconds.
                val secondsUntilFinished = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)

                boxTopTimerView.text = getFormattedTime(secondsUntilFinished)

                // With animated countdown on, seconds 10 down to 1 play as animated digits and the
                // text timer is hidden; with it off, or at 0, the text timer is only switched to
                // its activated look.
                if (secondsUntilFinished in 1..10 && isAnimatedCountdownEnabled) {
                    boxAnimatedTimer.addAnimation(secondsUntilFinished.toString())
                    boxTopTimerView.setVisible(false)
                } else if (secondsUntilFinished <= 10) {
                    boxTopTimerView.isActivated = true
                }

                // Lift the blind date blur once the remaining time reaches the configured threshold
                if (isBlindDateActivated && secondsUntilFinished <= blindDateNotBlurredContestantSeconds) {
                    // Clearing the flag first makes this block run on one tick only, even though
                    // later ticks keep meeting the threshold.
                    isBlindDateActivated = false
                    updateBlindDateUI()
                    if (isCurrentUserInBox.orFalse()) {
                        nextDateCLickListener?.onBlindDateBlurEnded()
                    }
                }
            }

            override fun onFinish() {
                boxTopTimerView.text = getFormattedTime(0)
            }
        }
    }

    override fun initView(configRepository: ConfigRepository, imageLoader: SnsImageLoader) {
        super.initView(configRepository, imageLoader)
        // Animations such as the heart break are played over the video container.
        animationDisplayManager = ViewAnimationsDisplayManager(boxVideoContainer)

        fireAnimationView.configRepository = configRepository

        disposables += configRepository
            .nextDateConfig
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ config ->
                blindDateNotBlurredContestantSeconds = config.blindDateConfig.notBlurredSecondsInRound
                // A missing vote count means the meter accepts no votes; a missing increment means
                // votes never move the meter.
                loveMeterPreferences.availableVotes = config.lovemeterVotes ?: 0
                loveMeterPreferences.oneVoteInPercents = config.lovemeterVoteIncrement ?: 0f
            }, { })

        dateBtn.setOnClickListener {
            // Buttons stay disabled and the loader shown until hideDateBtnLoading is called.
            setActionButtonsState(false)
            dateBtnLoading.isVisible = true
            nextDateCLickListener?.onAcceptDateClick()
        }
        // A touch listener rather than a click listener, because votes accrue for as long as the
        // button is held.
        loveMeterBtn.setOnTouchListener(loveMeterTouchListener)
        // Starts in WAITING, which shows no love meter controls.
        setContentState(ContentState.WAITING)
    }

    override fun setActionButtonsVisibility(isVisible: Boolean) {
        super.setActionButtonsVisibility(isVisible)
        dateBtn.isVisible = isVisible
    }

    override fun setActionButtonsState(isEnabled: Boolean) {
        super.setActionButtonsState(isEnabled)
        dateBtn.isEnabled = isEnabled
    }

    fun setOneVoteInPercents(oneVoteInPercents: Float) {
        loveMeterPreferences.oneVoteInPercents = oneVoteInPercents
    }

    override fun setStreamerContentState(contentState: ContentState) {
        super.setStreamerContentState(contentState)
        // Every state change begins with this reset: hide the meter controls, clear queued
        // animations, stop the fire animation and drop its listeners and image, so that nothing
        // from the previous state keeps playing.
        fireAnimationView.preCacheAnimationsIfNeed()
        Views.setVisible(
            false,
            loveMeterProgressView,
            loveMeterBtn,
            loveMeterEmbersAnimation,
            dateBtnLoading
        )
        animationDisplayManager.clearQueue()
        fireAnimationView.let {
            if (it.isAnimating) {
                fireAnimationView.cancelAnimation()
            }
            // Remove any listeners left on the fire animation
            it.removeAllAnimatorListeners()
        }
        // -1 marks that no fire animation is selected.
        fireAnimationView.currentAnimationIndex = -1
        fireAnimationView.setImageDrawable(null)
        when (contentState) {
            ContentState.CONTESTANT_END_ANIMATION -> {
                animationDisplayManager.playAnimation(
                    heartBreakAnimationMedia,
                    heartBreakAnimationMediaListener
                )
                // The heart-break end callback reports back through heartBreakAnimationEnded.
                updateBlindDateUI()
            }
            ContentState.LOADING -> {
                updateBlindDateUI()
            }
            ContentState.CONTENT_SHOWN -> {
                // The streamer sees the meter's progress but never the vote button.
                loveMeterProgressView.isVisible = true

                videoView?.setOnClickListener {
                    contestantData?.let { data ->
                        if (isBlindDateActivated) {
                            nextDateCLickListener?.onReportContestantClick(
                                userNetworkId = data.userNetworkId,
                                streamClientId = Strings.fromUnsignedInt(data.streamClientId)
                            )
                        } else {
                            mainClickListener?.onContestantUserClick(
                                userId = data.userNetworkId,
                                source = Strings.fromUnsignedInt(data.streamClientId)
                            )
                        }
                    }
                }
                updateBlindDateUI()
            }
            ContentState.WAITING,
            ContentState.LIVE_PREVIEW_END_OF_LINE -> {
            }
        }
    }

    override fun setViewerContentState(contentState: ContentState) {
        super.setViewerContentState(contentState)
        fireAnimationView.preCacheAnimationsIfNeed()
        Views.setVisible(
            false,
            loveMeterBtn,
            loveMeterProgressView,
            loveMeterEmbersAnimation
        )
        animationDisplayManager.clearQueue()
        fireAnimationView.let {
            if (it.isAnimating) {
                fireAnimationView.cancelAnimation()
            }
            // Remove any listeners left on the fire animation
            it.removeAllAnimatorListeners()
        }
        fireAnimationView.currentAnimationIndex = -1
        fireAnimationView.setImageDrawable(null)

        when (contentState) {
            ContentState.LOADING -> {
                Views.setVisible(false, loveMeterProgressView, loveMeterBtn)
                updateBlindDateUI()
            }
            ContentState.CONTENT_SHOWN -> {
                Views.setVisible(true, loveMeterProgressView)
                // Only viewers who are not the contestant themselves get the vote button and the
                // tappable video.
                if (isCurrentUserInBox.orFalse().not()) {
                    loveMeterBtn.isVisible = true

                    videoView?.setOnClickListener {
                        contestantData?.let { data ->
                            if (isBlindDateActivated) {
                                nextDateCLickListener?.onReportContestantClick(
                                    userNetworkId = data.userNetworkId,
                                    streamClientId = Strings.fromUnsignedInt(data.streamClientId)
                                )
                            } else {
                                mainClickListener?.onContestantUserClick(
                                    userId = data.userNetworkId,
                                    source = Strings.fromUnsignedInt(data.streamClientId)
                                )
                            }
                        }
                    }
                }
                updateBlindDateUI()
                // The contestant sees their own view obscured only once the blind-date blur is
                // off.
                if (!isBlindDateActivated && isCurrentUserInBox.orFalse()) {
                    updateObscureFaceUI()
                }
            }
            ContentState.CONTESTANT_END_ANIMATION -> {
                Views.setVisible(false, loveMeterProgressView, loveMeterBtn)
                animationDisplayManager.playAnimation(
                    heartBreakAnimationMedia,
                    heartBreakAnimationMediaListener
                )
                updateBlindDateUI()
            }
            ContentState.WAITING,
            ContentState.LIVE_PREVIEW_END_OF_LINE -> {
            }
        }
    }

    /**
     * Loaded from the app's assets by file name.
     */
    private val heartBreakAnimationMedia = LottieAnimationMedia.fromAsset("nextdate-heart-break-lottie.json")

    private val heartBreakAnimationMediaListener = object : AnimationMediaCallbacks {
        // Invoked whether the animation finished or was cancelled.
        override fun onAnimationEnded(media: AnimationMedia, cancelled: Boolean) {
            nextDateCLickListener?.heartBreakAnimationEnded()
        }
    }

    private val loveMeterClickAnimationMedia = LottieAnimationMedia.fromAsset("lovemeter-embers.json")

    /**
     * Added on release so a looping ember animation ends after its current cycle rather than
     * abruptly.
     */
    private val stopLoveMeterClickAnimationListener = object : SnsAnimationView.AnimationListener {
        override fun onAnimationRepeat(view: SnsAnimationPlayerView<*>) {
            loveMeterEmbersAnimation.visibility = View.GONE
            // The listeners are removed at the same time so the next hold, which loops the embers
            // again, is not hidden at its first repeat.
            loveMeterEmbersAnimation.animationViewManager.currentAnimationViews.onEach {
                it.value.removeAllAnimationListeners()
            }
        }

        override fun onAnimationStart(view: SnsAnimationPlayerView<*>) {}

        override fun onAnimationEnd(view: SnsAnimationPlayerView<*>) {}

        override fun onAnimationCancel(view: SnsAnimationPlayerView<*>) {}

        override fun onAnimationFail(view: SnsAnimationPlayerView<*>?, throwable: Throwable) {}
    }

    fun updateBlindDateUI() {
        // The name is hidden for the whole time blind date mode is active.
        boxContestantName.isVisible = isBlindDateActivated.not()
    }

    fun updateLoveMeterProgress(@FloatRange(from = 0.0, to = 100.0) progress: Float, animate: Boolean) {
        currentProgress = progress
        // The views take a fraction, so a progress of 45 becomes 0.45.
        loveMeterProgressView.setProgress(progress / 100, animate)
        fireAnimationView.setProgress(progress / 100, animate)
    }

    private inner class LoveMeterTouchListener : View.OnTouchListener {
        private val longPressTimeout by lazy {
            // Read on first touch, because a View.OnTouchListener is only created once the view
            // exists.
            ViewConfiguration.getLongPressTimeout()
        }
        // Votes are sent to the listener once this many have been counted
        private val sendToServerThresholdDefault = 3
        /**
         * Votes counted but not yet reported; reset by sendVotesToListener.
         */
        private var currentVotes = 0
        private val playClickAnimationRunnable = Runnable {
            // Runs only after a hold of the long-press timeout, so quick taps do not start the
            // looping embers.
            if (loveMeterEmbersAnimation.isAnimating.not()) {
                loveMeterEmbersAnimation.visibility = View.VISIBLE
                // Repeat count -1 loops the embers until the release handler stops them.
                loveMeterEmbersAnimation.setRepeatCount(-1)
                loveMeterEmbersAnimation.playGiftAnimation(loveMeterClickAnimationMedia)
            }
        }
        private val countingVotesRunnable = object : Runnable {
            override fun run() {
                // Compares the pending votes with the remaining budget. With availableVotes 4,
                // three ticks report 3 and leave 1; the fourth tick counts it, and the fifth finds
                // 1 is not below 1 and stops.
                if (currentVotes < loveMeterPreferences.availableVotes) {
                    currentVotes++
                    if (currentProgress < 100f) {
                        val nextProgress = (currentProgress + loveMeterPreferences.oneVoteInPercents)
                            .takeIf { it < 100f } ?: 100f
                        updateLoveMeterProgress(nextProgress, true)
                        // Repost only while the meter is below 100, so counting stops once it is
                        // full; votes already counted are sent on release.
                        loveMeterProgressView.postDelayed(this, 1000)
                    }
                    // Once 3 votes are pending they are reported and currentVotes drops back to 0,
                    // so a long hold reports in batches of 3.
                    if (currentVotes >= sendToServerThresholdDefault) {
                        sendVotesToListener(currentVotes)
                    }
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.postDelayed(playClickAnimationRunnable, longPressTimeout.toLong())
                    // The first vote counts at once; later ones follow every second.
                    v.post(countingVotesRunnable)
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    // A release before the long-press timeout prevents the looping embers from
                    // starting.
                    v.removeCallbacks(playClickAnimationRunnable)
                    // Hide the embers after the current cycle instead of repeating them
                    loveMeterEmbersAnimation.animationViewManager.run {
                        lottieAnimationViews.forEach { animationView ->
                            animationView.addAnimationListener(stopLoveMeterClickAnimationListener)
                        }
                        riveAnimationViews.forEach { animationView ->
                            animationView.addAnimationListener(stopLoveMeterClickAnimationListener)
                        }
                        factory.animationListener = stopLoveMeterClickAnimationListener
                    }
                    // On a short tap the embers were never started, so they play once here with
                    // one repeat, and the listener above hides them at that repeat.
                    if (loveMeterEmbersAnimation.isAnimating.not()) {
                        loveMeterEmbersAnimation.isVisible = true
                        loveMeterEmbersAnimation.setRepeatCount(1)
                        loveMeterEmbersAnimation.playGiftAnimation(loveMeterClickAnimationMedia)
                    }
                    v.removeCallbacks(countingVotesRunnable)
                    // Flushes votes below the batch threshold; this runs even when none are
                    // pending.
                    sendVotesToListener(currentVotes)
                    return true
                }
                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture also stops counting and reports the pending votes.
                    v.removeCallbacks(countingVotesRunnable)
                    sendVotesToListener(currentVotes)
                    return true
                }
            }
            return true
        }

        fun sendVotesToListener(votes: Int) {
            // No report is made once the budget is used up. Otherwise the reported votes come off
            // both the remaining budget and the pending count.
            if (loveMeterPreferences.availableVotes > 0) {
                nextDateCLickListener?.onVoteButtonClick(votes)
                loveMeterPreferences.availableVotes -= votes
                currentVotes -= votes
            }
        }
    }

    companion object {
        /**
         * Interval between countdown ticks, in milliseconds.
         */
        private const val NEXT_DATE_TIMER_DELAY = 1000L
    }
}
