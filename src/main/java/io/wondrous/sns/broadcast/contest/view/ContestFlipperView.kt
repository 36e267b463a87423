/*
 * A ViewAnimator that keeps one preview child per contest and cycles through them. setContests
 * syncs the children with the contest list, keyed by contest id, and marks contests whose position
 * value dropped for an animation. checkIfCurrentViewNeedsAnimation drives the loop. It runs when
 * the in-animation ends, when a preview's own animator ends, on attach, and after setContests. It
 * either plays the current preview's animation or schedules showNext, so each flip leads to the
 * next check.
 */
package io.wondrous.sns.broadcast.contest.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewAnimator
import com.meetme.util.android.Animations
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.contests.PositionDisplay
import io.wondrous.sns.data.contests.SnsContestUserType
import io.wondrous.sns.data.contests.SnsUserContest
import sns.core.R

class ContestFlipperView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ViewAnimator(context, attributeSet) {

    /**
     * Attached to every preview, so flipping resumes once a preview's own animation finishes.
     */
    val itemAnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            checkIfCurrentViewNeedsAnimation()
        }
    }


    /**
     * Must be set before setContests creates any view, because every new preview receives it.
     */
    lateinit var imageLoader: SnsImageLoader

    /**
     * Ids whose preview should play its animation the next time it is current. setContests fills
     * it and the check consumes it.
     */
    val scheduledItemAnimation = mutableSetOf<String>()

    val views = mutableMapOf<String, ContestPreviewView>()

    /**
     * Pushes a changed value to existing pill views. Pill views created later get the current
     * value in setContests.
     */
    var showDiamondsProgress: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                views.values.forEach {
                    (it as? SnsContestPreviewPositionPillView)?.showDiamondsProgress = value
                }
            }
        }

    var showNextDelayMs: Long = 8000L

    /**
     * Whose side the previews are shown for; the contest preview fragment sets it from its
     * "args:contestUserType" argument.
     */
    var userType: SnsContestUserType = SnsContestUserType.STREAMER

    var diamondsToNextPlaceTimeMs: Long = 20000L
        set(value) {
            if (field != value) {
                field = value
                views.values.forEach {
                    (it as? SnsContestPreviewPositionPillView)?.diamondsToNextPlaceTimeMs = value
                }
            }
        }

    /**
     * All timed work goes through this one handler, so clearing it cancels both pending flips and
     * replays.
     */
    val animHandler = Handler()

    val showNextRunnable = Runnable {
        showNext()
    }

    val playCurrentAnimation = Runnable {
        (currentView as ContestPreviewView).playAnimation()
    }

    init {
        clipChildren = false
        clipToPadding = false
        // The first child also gets the in-animation, whose end starts the cycle.
        setAnimateFirstView(true)

        AnimationUtils.loadAnimation(context, R.anim.sns_contest_preview_in).apply {
            setAnimationListener(object : Animations.SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    checkIfCurrentViewNeedsAnimation()
                }
            })
            inAnimation = this
        }
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.sns_contest_preview_out)
    }

    fun checkIfCurrentViewNeedsAnimation() {
        // Clears first so that at most one flip or replay is pending at a time.
        animHandler.removeCallbacksAndMessages(null)

        val count = childCount
        if (count == 0) {
            return
        }

        val view = currentView as ContestPreviewView

        // A preview that is still animating gets playAnimation reposted instead of being flipped
        // away.
        if (view.isAnimationRunning()) {
            animHandler.removeCallbacksAndMessages(null)
            animHandler.post(playCurrentAnimation)
            return
        }

        val contestId = ((currentView as ContestPreviewView)?.getItem() as? SnsUserContest)?.contest?.id

        if (contestId == null) {
            return
        }

        // remove returns true only for a scheduled id, so each scheduled animation plays once.
        if (scheduledItemAnimation.remove(contestId)) {
            animHandler.removeCallbacksAndMessages(null)
            (currentView as ContestPreviewView).playAnimation()

        } else if (childCount > 1) {
            animHandler.removeCallbacksAndMessages(null)
            animHandler.postDelayed(showNextRunnable, showNextDelayMs)
        }
    }

    var isAttachedToWindowLocal = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttachedToWindowLocal = true
        checkIfCurrentViewNeedsAnimation()
    }

    override fun onDetachedFromWindow() {
        // setContests checks this flag, so it does not schedule work while the view is detached.
        // onAttachedToWindow restarts the cycle.
        isAttachedToWindowLocal = false
        super.onDetachedFromWindow()
        animHandler.removeCallbacksAndMessages(null)
    }

    fun setContests(items: List<SnsUserContest>) {
        val currentItems = views.keys

        // Ids shown but absent from the new list: with {a, b, c} shown and {b, d} given, a and c
        // are removed.
        val deletedContests = currentItems - items.map { it.contest.id }.toSet()
        deletedContests.forEach { deletedContestId ->
            views.remove(deletedContestId)?.let {
                removeView(it as View)
            }
        }

        items.forEach { updated ->
            var contestView = views[updated.contest.id]
            if (contestView == null) {
                // The user type picks the view class. For streamers, the position display style
                // picks pill or overlay.
                contestView = when (userType) {
                    SnsContestUserType.VIEWER -> SnsViewerContestPreviewView(context)
                    SnsContestUserType.STREAMER -> {
                        when (updated.contest.style.positionDisplay) {
                            PositionDisplay.PILL -> {
                                SnsContestPreviewPositionPillView(context).also {
                                    it.showDiamondsProgress = showDiamondsProgress
                                    it.diamondsToNextPlaceTimeMs = diamondsToNextPlaceTimeMs
                                }
                            }
                            PositionDisplay.OVERLAY -> {
                                SnsContestPreviewPositionOverlayView(context)
                            }
                        }
                    }
                }.also {
                    it.setImageLoader(imageLoader)
                    it.setAnimatorListener(itemAnimatorListener)
                    views[updated.contest.id] = it
                    addView(it as View)
                }
            }

            // Compares the old item's position with the new one. A change from 5 to 3 gives a
            // positive result and schedules the animation. A change from 3 to 5 unschedules it,
            // and an equal position leaves the set alone. A null old position sorts first, so the
            // result is negative.
            val result = compareValues((contestView?.getItem() as? SnsUserContest)?.position, updated.position)
            scheduledItemAnimation.apply {
                if (result > 0) {
                    add(updated.contest.id)
                }
                if (result < 0) {
                    remove(updated.contest.id)
                }
            }

            // Binds only after the comparison, so the comparison still sees the previous item.
            contestView.bind(updated)
        }

        if (isAttachedToWindowLocal) {
            checkIfCurrentViewNeedsAnimation()
        }
    }
}
