/*
 * Builds the contestant box for the next-guest game on top of LiveNextGameContestantView,
 * supplying its layout, call-to-action strings, a once-per-second countdown and an
 * end-of-contestant overlay animation. initView subscribes to the next-guest config, which decides
 * whether the last ten seconds of the countdown are shown by the animated timer. When
 * setStreamerContentState or setViewerContentState receives CONTESTANT_END_ANIMATION, they hide
 * the loading views and start playContestantEndAnimation. That animation is kept in
 * endContestantAnimatorSet so the next state change can cancel it. When it ends, the video view is
 * removed and nextGuestListener is notified.
 */
package io.wondrous.sns.nextguest

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import com.meetme.util.android.Views
import com.meetme.util.android.viewId
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.nextguest.NextGuestContestantData
import io.wondrous.sns.util.extensions.orFalse
import io.wondrous.sns.util.extensions.setVisible
import io.wondrous.sns.views.LiveNextGameContestantView
import io.wondrous.sns.views.NextGameContestantView.ContentState
import java.util.concurrent.TimeUnit
import sns.core.R

/**
 * getLayoutResId returns layoutResId, so a caller may inflate another layout, but it must still
 * contain the end overlay id looked up below.
 */
class NextGuestContestantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val layoutResId: Int = R.layout.sns_next_guest_contestant_view
) : LiveNextGameContestantView<NextGuestContestantData>(context, attrs, defStyleAttr) {

    /**
     * Called from the end animation's onAnimationEnd, after the video view has been removed.
     */
    interface Listener {
        fun animationEnded()
    }

    /**
     * Resolved from the inflated layout; playContestantEndAnimation resets and animates its alpha
     * and scale.
     */
    private val endContestantView by viewId<View>(R.id.sns_next_guest_contestant_end_overlay, this)
    /**
     * Holds the running end animation so state changes can cancel it; both listener callbacks set
     * it back to null.
     */
    var endContestantAnimatorSet: AnimatorSet? = null
    /**
     * Stays false until the config stream emits, so countdowns that start earlier use the plain
     * text timer.
     */
    var isAnimatedCountdownEnabled: Boolean = false

    var nextGuestListener: Listener? = null

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun getCallToActionTextResId(isStreamer: Boolean): Int {
        return if (isStreamer) {
            R.string.sns_next_guest_streamer_call_to_action
        } else {
            R.string.sns_next_guest_viewer_call_to_action
        }
    }

    override fun addVideoView(view: View) {
        super.addVideoView(view)

        // Covers a broadcaster, or a viewer not in the box (a null isCurrentUserInBox counts as
        // not in the box); the empty listener makes the video view take taps without acting on
        // them.
        if (isBroadcaster == true || !isCurrentUserInBox.orFalse()) {
            view.setOnClickListener { }
        }
    }


    override fun initCountDownTimer(seconds: Long): CountDownTimer {
        // The seconds are converted to milliseconds with a tick every 1000 ms; for example, 30
        // seconds gives 30000 ms.
        return object : CountDownTimer(TimeUnit.SECONDS.toMillis(seconds), 1000L) {
            override fun onFinish() {
                boxTopTimerView.text = getFormattedTime(0)
            }

            override fun onTick(millisUntilFinished: Long) {
                // toSeconds truncates, so 9400 ms left shows as 9.
                val secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                boxTopTimerView.text = getFormattedTime(secondsLeft)
                // Do not animate anything if it's greater than 10
                if (secondsLeft in 1..10 && isAnimatedCountdownEnabled) {
                    // For example, at 7 seconds with animation enabled, "7" goes to the animated
                    // timer and the text timer is hidden; with animation disabled, 7 falls to the
                    // else branch and only activates the text view.
                    boxAnimatedTimer.addAnimation("$secondsLeft")
                    boxTopTimerView.setVisible(false)
                } else if (secondsLeft <= 10L) {
                    boxTopTimerView.isActivated = true
                }
            }
        }
    }

    override fun initView(configRepository: ConfigRepository, imageLoader: SnsImageLoader) {
        super.initView(configRepository, imageLoader)
        // The config is read on the io scheduler and the flag is set on the main thread; the empty
        // error handler leaves the flag at its current value.
        disposables +=
            with(configRepository) {
                nextGuestConfig
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        isAnimatedCountdownEnabled = it.animatedCountdownTimerEnabled
                    }, { })
            }
    }

    @SuppressLint("Recycle")
    fun playContestantEndAnimation() {
        // Resets the overlay to invisible and 1.5x size, so each run fades in while shrinking to
        // normal size.
        endContestantView.alpha = 0f
        endContestantView.scaleY = 1.5f
        endContestantView.scaleX = 1.5f
        val scaleAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(endContestantView, ALPHA, 1.0f).setDuration(1000),
                ObjectAnimator.ofFloat(endContestantView, SCALE_X, 1.0f).setDuration(1000),
                ObjectAnimator.ofFloat(endContestantView, SCALE_Y, 1.0f).setDuration(1000)
            )
            // Overshoot carries the scale briefly below 1.0 before it settles there.
            interpolator = OvershootInterpolator()
        }
        // After a 500 ms pause, this fades out over 1000 ms, so the whole sequence lasts about 2.5
        // seconds.
        val fadeOutAnimator = ObjectAnimator.ofFloat(endContestantView, ALPHA, 0f)
            .setDuration(1000).apply {
                startDelay = 500
            }
        endContestantAnimatorSet = AnimatorSet().apply {
            playSequentially(scaleAnimator, fadeOutAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    endContestantAnimatorSet = null
                    removeVideoView()
                    nextGuestListener?.animationEnded()
                }

                override fun onAnimationCancel(animation: Animator) {
                    endContestantAnimatorSet = null
                    // Hides the overlay right away if the animation is stopped partway through.
                    endContestantView.alpha = 0f
                }
            })
        }
        endContestantAnimatorSet?.start()
    }

    override fun setStreamerContentState(contentState: ContentState) {
        super.setStreamerContentState(contentState)

        // Stops any end animation already running before the new state is applied; entering
        // CONTESTANT_END_ANIMATION again restarts it from the beginning.
        endContestantAnimatorSet?.cancel()
        when (contentState) {
            ContentState.CONTESTANT_END_ANIMATION -> {
                // Hides the loading views so the end overlay is not drawn behind them.
                Views.setVisible(false, boxLoadingContainer, boxWaitingLoadingBg)
                playContestantEndAnimation()
            }
            ContentState.CONTENT_SHOWN -> {
                // Shows the contestant name once the box content is visible.
                boxContestantName.setVisible(true)
            }
            else -> { }
        }
    }

    override fun setViewerContentState(contentState: ContentState) {
        super.setViewerContentState(contentState)

        endContestantAnimatorSet?.cancel()
        // The viewer path reacts only to the end-animation state and handles no others.
        if (contentState === ContentState.CONTESTANT_END_ANIMATION) {
            Views.setVisible(false, boxLoadingContainer, boxWaitingLoadingBg)
            playContestantEndAnimation()
        }
    }
}
