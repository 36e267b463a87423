/*
 * A ViewAnimator that rotates through one contest preview per contest id, plus any
 * GiftBingoIconView held in `views`. setContests brings the children in line with the given list,
 * and it marks a contest for a one-off animation when that contest's position number drops.
 * checkIfCurrentViewNeedsAnimation drives the rotation. It clears every pending callback on
 * animHandler, then either plays a marked animation or posts showNextRunnable after a delay chosen
 * by the view type. The in-animation and item-animator end listeners call it again, so the cycle
 * keeps going. Window attach starts the cycle, and detach stops it.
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
import io.wondrous.sns.data.config.BingoIconConfig
import io.wondrous.sns.data.contests.PositionDisplay
import io.wondrous.sns.data.contests.SnsUserContest
import io.wondrous.sns.data.model.SnsTimedIconPlacement
import kotlin.jvm.JvmOverloads
import sns.bingo.icon.GiftBingoIconView
import sns.core.R

class TimedIconFlipperView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ViewAnimator(context, attributeSet) {

    /**
     * After the tooltip is shown once, this flag is reset to false and has to be set again.
     */
    var canShowBingoTooltip = false
    /**
     * setContests reads this to decide whether to restart the cycle right away; otherwise
     * onAttachedToWindow restarts it.
     */
    internal var isAttachedToWindowLocal: Boolean = false
    /**
     * This selects the longer persist delay for the bingo icon, and every run of showNextRunnable
     * clears it.
     */
    var isBingoInNewGiftState: Boolean = false

    var showNextIconAfterContestDelayMs: Long = 8000
    private var showNextIconAfterBingoDelayMs: Long = 12000
    private var bingoIconAnimationDuration: Long = 5000
    private var showBingoIconDurationOnGift: Long = 20000

    /**
     * Only pill views receive the new value here; new pill views copy it when setContests creates
     * them.
     */
    var diamondsToNextPlaceTimeMs: Long = 20000
        set(value) {
            if (field != value) {
                field = value

                views.values.forEach { view ->
                    if (view is SnsContestPreviewPositionPillView) {
                        view.diamondsToNextPlaceTimeMs = value
                    }
                }
            }
        }

    var showDiamondsProgress: Boolean = false
        set(value) {
            if (field != value) {
                field = value

                views.values.forEach { view ->
                    if (view is SnsContestPreviewPositionPillView) {
                        view.showDiamondsProgress = value
                    }
                }
            }
        }


    lateinit var imageLoader: SnsImageLoader

    /**
     * Holds the ids of contests whose position improved since the last bind; each entry triggers
     * one animation and is then removed.
     */
    private val scheduledItemAnimation = mutableSetOf<String>()
    /**
     * Keyed by contest id; it may also hold a GiftBingoIconView, which setContests never removes
     * because it drops only ContestPreviewView entries.
     */
    val views = mutableMapOf<String, View>()

    /**
     * This has no explicit Looper, so it uses the looper of the thread that builds the view.
     */
    val animHandler: Handler = Handler()
    /**
     * If the next child is a contest preview whose position is past the contest's stream minimum
     * and its style hides that case, one more child is skipped. For example, min 3 and position 5
     * means skip. Only a single extra skip happens.
     */
    private val showNextRunnable = Runnable {
        showNext()
        isBingoInNewGiftState = false

        val currentView = currentView
        if (currentView is ContestPreviewView) {
            currentView.getItem()?.let {
                it.position?.let { position ->
                    val minPos = it.contest.streamMinStartPosition
                    if (position > minPos && it.contest.style.hideInStreamMinPosition) {
                        showNext()
                    }
                }
            }
        }
    }

    /**
     * Changing displayedChild starts the in-animation, whose end listener reschedules. When the
     * bingo icon is already current, scheduling runs again directly.
     */
    val switchToBingoRunnable = Runnable {
        val view = views.values.find { it is GiftBingoIconView }
        view?.let {
            if (currentView != it) {
                displayedChild = indexOfChild(it)
            } else {
                checkIfCurrentViewNeedsAnimation()
            }
            (it as GiftBingoIconView).playAnimation(bingoIconAnimationDuration)
        }
    }

    private val itemAnimatorListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            checkIfCurrentViewNeedsAnimation()
        }
    }

    /**
     * While an item animation runs, this is reposted with no delay, which polls until the
     * animation finishes.
     */
    private val playCurrentAnimation: Runnable = Runnable { checkIfCurrentViewNeedsAnimation() }

    init {

        clipChildren = false
        clipToPadding = false

        // The first child also animates in, so its end listener starts the cycle.
        setAnimateFirstView(true)

        inAnimation = AnimationUtils.loadAnimation(context, R.anim.sns_contest_preview_in).apply {
            setAnimationListener(object : Animations.SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    checkIfCurrentViewNeedsAnimation()
                }
            })
        }
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.sns_contest_preview_out)
    }

    internal fun checkIfCurrentViewNeedsAnimation() {
        // Clearing everything keeps at most one of showNextRunnable or playCurrentAnimation
        // pending.
        animHandler.removeCallbacksAndMessages(null)
        if (childCount != 0) {
            val currentView = currentView
            if (currentView is ContestPreviewView) {
                if (currentView.isAnimationRunning()) {
                    animHandler.removeCallbacksAndMessages(null)
                    animHandler.post(playCurrentAnimation)
                } else {
                    val contestId = currentView.getItem()?.contest?.id
                    // With no bound item, no next step gets posted here.
                    if (contestId != null) {
                        // remove returns true only when an animation was marked, so it plays once
                        // per improvement.
                        if (scheduledItemAnimation.remove(contestId)) {
                            animHandler.removeCallbacksAndMessages(null)
                            (currentView as ContestPreviewView).playAnimation()
                        } else {
                            playNext(showNextIconAfterContestDelayMs)
                        }
                    }
                }
            } else if (currentView is GiftBingoIconView) {
                // With the defaults this is 20000 ms against 12000 ms; setBingoIconConfigs can
                // replace both values.
                if (isBingoInNewGiftState) {
                    playNext(showBingoIconDurationOnGift)
                } else {
                    playNext(showNextIconAfterBingoDelayMs)
                }
                if (canShowBingoTooltip) {
                    currentView.showTooltip()
                    canShowBingoTooltip = false
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttachedToWindowLocal = true
        checkIfCurrentViewNeedsAnimation()
    }

    override fun onDetachedFromWindow() {
        isAttachedToWindowLocal = false
        super.onDetachedFromWindow()
        animHandler.removeCallbacksAndMessages(null)
    }

    private fun playNext(delay: Long) {
        // With zero or one child there is nothing to flip to.
        if (childCount <= 1) {
            return
        }
        animHandler.removeCallbacksAndMessages(null)
        animHandler.postDelayed(showNextRunnable, delay)
    }

    /**
     * These values take effect the next time the bingo icon is scheduled or animated.
     */
    fun setBingoIconConfigs(configs: BingoIconConfig) {
        showNextIconAfterBingoDelayMs = configs.showInContestsTimeInMs
        bingoIconAnimationDuration = configs.sparkleTimeInMs
        showBingoIconDurationOnGift = configs.persistOnGiftTimeInMs
    }

    fun setContests(items: List<SnsUserContest>) {
        (views.keys - items.map { it.contest.id }.toSet()).forEach { id ->
            if (views[id] is ContestPreviewView) {
                // Only contest previews whose ids are missing from items are removed; other views
                // stay.
                views.remove(id)?.let {
                    removeView(it)
                }
            }
        }

        // The view already stored for the id is reused; otherwise one is built from the placement
        // and the position display.
        items.forEach { item ->
            val viewType = views[item.contest.id] as? ContestPreviewView ?: run {
                // inferred as both a ViewGroup and a ContestPreviewView
                val newView = when (item.contest.iconPlacement) {
                    SnsTimedIconPlacement.BOTTOM -> {
                        SnsViewerContestPreviewView(context)
                    }
                    SnsTimedIconPlacement.TOP -> {
                        when (item.contest.style.positionDisplay) {
                            PositionDisplay.PILL -> {

                                SnsContestPreviewPositionPillView(context).apply {
                                    showDiamondsProgress = this@TimedIconFlipperView.showDiamondsProgress
                                    diamondsToNextPlaceTimeMs = this@TimedIconFlipperView.diamondsToNextPlaceTimeMs
                                }
                            }
                            PositionDisplay.OVERLAY -> {
                                SnsContestPreviewPositionOverlayView(context)
                            }
                        }
                    }
                }
                newView.apply {
                    setImageLoader(this@TimedIconFlipperView.imageLoader)
                    setAnimatorListener(itemAnimatorListener)
                }
                views[item.contest.id] = newView
                addView(newView)
                newView
            }
            // compareValues orders null before any value. On the first bind the old position is
            // null, so the result is negative and nothing animates. Going from old 4 to new 2
            // gives a positive result and marks an animation. A worse position cancels a pending
            // one.
            val positionChange = compareValues(viewType.getItem()?.position, item.position)
            when {
                positionChange > 0 -> {
                    scheduledItemAnimation.add(item.contest.id)
                }
                positionChange < 0 -> {
                    scheduledItemAnimation.remove(item.contest.id)
                }
            }
            // Binding happens after the comparison because getItem still returns the previous item
            // until this call.
            viewType.bind(item)
        }

        if (isAttachedToWindowLocal) {
            checkIfCurrentViewNeedsAnimation()
        }
    }
}
