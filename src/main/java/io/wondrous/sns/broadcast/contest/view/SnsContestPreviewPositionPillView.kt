/*
 * Shows a user's contest standing as a pill: a logo icon, the formatted position, an optional text
 * with the diamonds needed for the next place, a countdown timer and a sweet-spot marker. bind
 * stores the item and fills the child views, then checkIfNeedSwitchProgressAndPosition posts a
 * main-thread runnable that swaps between the position text and the progress text every
 * diamondsToNextPlaceTimeMs, for as long as showDiamondsProgress and showDiamonds both hold.
 * playAnimation builds one AnimatorSet on its first measured run and reuses it afterwards. The
 * listener from setAnimatorListener is attached only if it is set before that build, and
 * setImageLoader must come before any bind whose contest has a logo URL.
 */
package io.wondrous.sns.broadcast.contest.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.AnimatorInflaterCompat
import com.squareup.phrase.Phrase
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.contest.anim.TranslateLeftRightProperty
import io.wondrous.sns.broadcast.contest.anim.ViewVisibilityAnimatorListener
import io.wondrous.sns.broadcast.contest.formatter.ContestPositionFormatter
import io.wondrous.sns.countdown.SnsCountDownView
import io.wondrous.sns.data.contests.SnsUserContest
import io.wondrous.sns.util.numberToSuffix
import sns.core.R

class SnsContestPreviewPositionPillView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attributeSet), ContestPreviewView {

    /**
     * Last bound item, read by showDiamonds through getItem, so every switching decision uses the
     * latest bind.
     */
    private var currentItem: SnsUserContest? = null

    private lateinit var imageLoader: SnsImageLoader

    /**
     * Reschedules only on a real change; turning it off at once cancels the pending swap and shows
     * the position text again.
     */
    var showDiamondsProgress: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                checkIfNeedSwitchProgressAndPosition()
            }
        }

    /**
     * Time each text stays visible before swapping; changing it restarts the wait from zero.
     */
    var diamondsToNextPlaceTimeMs: Long = 20000 // 20 seconds
        set(value) {
            if (field != value) {
                field = value
                checkIfNeedSwitchProgressAndPosition()
            }
        }

    private val iconView: ImageView
    private val iconBgView: View
    private val positionView: TextView
    private val positionShineView: View
    private val remainingTimeView: SnsCountDownView
    private val positionProgress: TextView
    private val sweetSpotView: View?

    private val positionFormatter: ContestPositionFormatter = ContestPositionFormatter(context)
    /**
     * Null until playAnimation first runs with a measured width, so isAnimationRunning reports
     * false before then.
     */
    private var animator_2: AnimatorSet? = null
    private var animatorListener: Animator.AnimatorListener? = null
    private val textSwitcherHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Flips the visibility of both texts based on the progress text's current state, then calls
     * the check again, which reposts this runnable and keeps the alternation going; if the
     * conditions no longer hold, the check restores the position text.
     */
    private val switchTextRunnable = Runnable {
        val shouldShowProgress = positionProgress.visibility != View.VISIBLE
        positionProgress.visibility = if (shouldShowProgress) View.VISIBLE else View.GONE
        positionView.visibility = if (shouldShowProgress) View.GONE else View.VISIBLE
        checkIfNeedSwitchProgressAndPosition()
    }

    init {
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.SnsContestPreviewPositionPillView,
            defStyle,
            0
        ).apply {
            // A value of 1 picks the compact layout, and any other value, including the default 0,
            // picks the standard one; both branches turn clipping off.
            val display = getInt(R.styleable.SnsContestPreviewPositionPillView_snsContestPillDisplay, 0)
            val (layout, clipChildren) =
                if (display == 1) {
                    Pair(R.layout.sns_broadcast_contests_preview_position_pill_compact_view, false)
                } else {
                    Pair(R.layout.sns_broadcast_contests_preview_position_pill_view, false)
                }
            recycle()
            inflate(context, layout, this@SnsContestPreviewPositionPillView)
            // With clipping off, children can draw outside this view's bounds and padding.
            this@SnsContestPreviewPositionPillView.clipChildren = clipChildren
            this@SnsContestPreviewPositionPillView.clipToPadding = clipChildren
        }
        iconView = findViewById(R.id.sns_contest_icon)
        iconBgView = findViewById(R.id.sns_contest_bg)
        positionView = findViewById(R.id.sns_contest_position)
        positionShineView = findViewById(R.id.sns_contest_shine)
        remainingTimeView = findViewById(R.id.sns_contest_remaining_time)
        positionProgress = findViewById(R.id.sns_contest_position_progress)
        // findViewById returns null when the inflated layout has no such id, hence the nullable
        // type and the safe call in bind.
        sweetSpotView = findViewById(R.id.sns_contest_sweet_spot)
    }

    override fun setImageLoader(loader: SnsImageLoader) {
        this.imageLoader = loader
    }

    override fun bind(item: SnsUserContest) {
        currentItem = item
        val contest = item.contest
        val imageUrl = contest.style.logoImageUrl
        // Without a URL the trophy is set directly; with a URL the trophy serves only as the error
        // drawable.
        if (imageUrl != null) {
            val builder = SnsImageLoader.Options.Builder()
            builder.errorDrawable = R.drawable.sns_ic_contest_trophy
            imageLoader.loadImage(contest.style.logoImageUrl, iconView, SnsImageLoader.Options(builder))
        } else {
            iconView.setImageResource(R.drawable.sns_ic_contest_trophy)
        }
        // A null position leaves the text null.
        positionView.text = item.position?.let {
            positionFormatter.format(it, contest.streamMinStartPosition)
        }
        // showDiamonds has just confirmed that position is above 1 and diamondsToNextPosition is
        // above 0 for currentItem, so the !! below cannot throw.
        if (showDiamonds()) {
            val diamondsTo = item.diamondsToNextPosition!!
            // The next place is one rank better, e.g. position 3 gives 2.
            val nextPlace = item.position!! - 1
            val formatterContext = positionFormatter.context
            // The second numberToSuffix argument is 1 below 100000 and 0 from there on, e.g. 99999
            // passes 1 and 150000 passes 0.
            positionProgress.text = Phrase.from(formatterContext.getString(R.string.sns_contest_progress_to_position))
                .put("diamond", positionFormatter.diamondIcon)
                .put("progress", numberToSuffix(formatterContext, if (diamondsTo < 100000) 1 else 0, diamondsTo))
                .put("position", nextPlace.toString())
                .format()
            positionProgress.isSelected = true // make it marquee
        }
        // Re-evaluated after every bind, so a new item cancels any pending swap and restarts the
        // interval.
        checkIfNeedSwitchProgressAndPosition()
        if (remainingTimeView.isEnabled) {
            remainingTimeView.startTimer(contest.endTimeMs, contest.timeLeftToShowTimerMs)
        }
        sweetSpotView?.visibility = if (item.isSweetSpot) View.VISIBLE else View.GONE
    }

    fun checkIfNeedSwitchProgressAndPosition() {
        // Clears every pending message on this handler, so at most one swap is ever queued.
        textSwitcherHandler.removeCallbacksAndMessages(null)
        if (showDiamondsProgress && showDiamonds()) {
            textSwitcherHandler.postDelayed(switchTextRunnable, diamondsToNextPlaceTimeMs)
        } else {
            positionProgress.visibility = View.GONE
            positionView.visibility = View.VISIBLE
        }
    }

    override fun getItem(): SnsUserContest? = currentItem

    override fun isAnimationRunning(): Boolean = animator_2?.isRunning ?: false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the swap loop; it restarts only when bind or one of the setters calls the check
        // again.
        textSwitcherHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Kept as one instance so a deferred retry can be posted and later removed.
     */
    private val playAnimation = Runnable { playAnimation() }
    override fun playAnimation() {
        // Drops any retry still queued so repeated calls do not stack.
        removeCallbacks(playAnimation)
        // A width of 0 means the view is not laid out yet, so the call is posted and retried.
        if (measuredWidth > 0) {
            if (animator_2 == null) {
                val rayAnimation = AnimatorInflaterCompat.loadAnimator(context, R.animator.sns_contest_ray)
                rayAnimation.setTarget(iconBgView)
                rayAnimation.addListener(ViewVisibilityAnimatorListener(iconBgView))
                val iconAnimation = AnimatorInflaterCompat.loadAnimator(context, R.animator.sns_contest_icon)
                iconAnimation.setTarget(iconView)
                val positionAnimation = AnimatorInflaterCompat.loadAnimator(context, R.animator.sns_contest_pill_text)
                positionAnimation.setTarget(positionView)
                val progressAnimation = AnimatorInflaterCompat.loadAnimator(context, R.animator.sns_contest_pill_text)
                progressAnimation.setTarget(positionProgress)
                // The shine sweeps the property from 0 to 1, starting 500 ms after the set starts
                // and ending at 900 ms.
                val animation = ObjectAnimator.ofFloat(
                    positionShineView, TranslateLeftRightProperty(), 0f, 1f
                )
                    .apply {
                        startDelay = 500
                        duration = 400
                        addListener(ViewVisibilityAnimatorListener(positionShineView))
                    }
                animator_2 = AnimatorSet().apply {
                    playTogether(iconAnimation, positionAnimation, progressAnimation, rayAnimation, animation)
                    // Attached only here, so a listener set after the first build is never added.
                    animatorListener?.let { addListener(it) }
                }
            }
            animator_2?.start()
        } else {
            post(playAnimation)
        }
    }

    override fun setAnimatorListener(listener: Animator.AnimatorListener) {
        animatorListener = listener
    }

    /**
     * True only for a bound item ranked below first with diamonds still needed, e.g. position 4
     * with 2500 diamonds gives true, while position 1, a null position or a null item gives false.
     */
    fun showDiamonds(): Boolean {
        return getItem()?.let { item ->
            item.position != null && item.position!! > 1 && item.diamondsToNextPosition != null && item.diamondsToNextPosition!! > 0
        } ?: false
    }
}
