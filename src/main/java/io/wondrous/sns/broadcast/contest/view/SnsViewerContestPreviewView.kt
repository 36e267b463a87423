/*
 * Shows a viewer's contest status as an icon, a position text and a countdown, and plays one
 * combined animation over these views. The init block inflates the layout and caches its child
 * views, bind fills them from an SnsUserContest, and playAnimation builds and starts an
 * AnimatorSet. setImageLoader must be called before bind handles a contest with a logo URL,
 * because the loader is lateinit and reading it unset throws. setAnimatorListener affects only the
 * first animation build, since the set is then kept and reused.
 */
package io.wondrous.sns.broadcast.contest.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.AnimatorInflaterCompat
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.contest.anim.TranslateLeftRightProperty
import io.wondrous.sns.broadcast.contest.anim.ViewVisibilityAnimatorListener
import io.wondrous.sns.broadcast.contest.formatter.ContestPositionFormatter
import io.wondrous.sns.countdown.SnsCountDownView
import io.wondrous.sns.data.contests.SnsUserContest
import io.wondrous.sns.theme.internal.SnsAttributeTheme
import sns.core.R

/**
 * The incoming context is wrapped with sTheme before ConstraintLayout receives it, so getContext()
 * and the inflated layout use the viewer contest preview theme.
 */
class SnsViewerContestPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(sTheme.wrap(context, null), attrs, defStyleAttr), ContestPreviewView {

    companion object {
        @JvmField
        val sTheme = SnsAttributeTheme(R.attr.snsViewerContestPreviewViewTheme, R.style.Sns_ViewerButton_ViewerContestPreview, true)
    }

    val iconView: ImageView
    val iconBgView: View
    val positionView: TextView
    val positionShineView: View
    val remainingTimeView: SnsCountDownView
    val positionProgress: TextView

    val positionFormatter = ContestPositionFormatter(context)
    private lateinit var imageLoader: SnsImageLoader

    /** Animation Variables **/
    private var animatorListener: Animator.AnimatorListener? = null
    private var animator: AnimatorSet? = null
    /**
     * Removing pending copies of itself first keeps repeated calls from queuing duplicate runs.
     * While measuredWidth is still 0, the runnable posts itself again and retries from the message
     * queue until the view has a positive width.
     */
    private val playAnimation: Runnable = Runnable {
        removeCallbacks(playAnimation)
        if (measuredWidth > 0) {
            // The set is created only on the first run with a positive width. Later runs restart
            // the same set, so the listener, targets and animators are fixed from then on.
            if (animator == null) {
                animator = AnimatorSet().apply {
                    playTogether(
                            AnimatorInflaterCompat.loadAnimator(getContext(), R.animator.sns_contest_icon)
                                    .apply {
                                        setTarget(iconView)
                                    },
                            AnimatorInflaterCompat.loadAnimator(getContext(), R.animator.sns_contest_pill_text)
                                    .apply {
                                        setTarget(positionView)
                                    },
                            AnimatorInflaterCompat.loadAnimator(getContext(), R.animator.sns_contest_pill_text)
                                    .apply {
                                        setTarget(positionProgress)
                                    },
                            AnimatorInflaterCompat.loadAnimator(getContext(), R.animator.sns_contest_ray)
                                    .apply {
                                        setTarget(iconBgView)
                                        // We need to force the views visibility on animate another one can change them
                                        addListener(ViewVisibilityAnimatorListener(iconBgView))
                                    },
                            // Shine Effect
                            ObjectAnimator.ofFloat(
                                    positionShineView,
                                    TranslateLeftRightProperty(),
                                    0f, 1f
                            ).apply {
                                // The shine starts 500 ms after the set begins and lasts 400 ms,
                                // so its sweep runs from 500 ms to 900 ms.
                                startDelay = 500
                                duration = 400
                                // We need to force the views visibility on animate another one can change them
                                addListener(ViewVisibilityAnimatorListener(positionShineView))
                            }
                    )

                    // The listener is read only here, when the set is first built. If
                    // setAnimatorListener is called afterwards, the set never receives the new
                    // listener.
                    animatorListener?.let { addListener(it) }
                }
            }
            animator?.start()
        } else {
            post(playAnimation)
        }
    }

    override fun getItem(): SnsUserContest? = currentItem

    private var currentItem: SnsUserContest? = null

    override fun bind(currentItem: SnsUserContest) {
        this.currentItem = currentItem

        currentItem.contest.let { contest ->
            val iconRes = R.drawable.sns_ic_contest_trophy
            if (contest.style.logoImageUrl != null) {
                imageLoader.loadImage(
                    contest.style.logoImageUrl,
                    iconView,
                    SnsImageLoader.Options(SnsImageLoader.Options.Builder().apply {
                        errorDrawable = iconRes
                    })
                )
            } else {
                iconView.setImageResource(iconRes)
            }
            // A null position sets the text to null, which clears any earlier position instead of
            // keeping it.
            positionView.text = currentItem.position?.let {
                positionFormatter.format(it.toInt(), contest.streamMinStartPosition)
            }
            // A disabled countdown view gets no new timer and keeps whatever state it already had.
            if (remainingTimeView.isEnabled) {
                remainingTimeView.startTimer(contest.endTimeMs, contest.timeLeftToShowTimerMs)
            }
        }
    }

    /**
     * Returns false until the first animation has been built, because animator stays null before
     * then.
     */
    override fun isAnimationRunning(): Boolean = animator?.isRunning == true

    override fun playAnimation() {
        playAnimation.run()
    }

    override fun setImageLoader(loader: SnsImageLoader) {
        this.imageLoader = loader
    }

    override fun setAnimatorListener(listener: Animator.AnimatorListener) {
        this.animatorListener = listener
    }

    init {
        // Passing this as the root attaches the inflated children to this view. The findViewById
        // calls below depend on that.
        inflate(getContext(), R.layout.sns_broadcast_viewer_contests_preview_view, this)
        // Clipping is turned off so the animated children can draw past the bounds of their
        // parents.
        clipChildren = false
        clipToPadding = false

        iconView = findViewById(R.id.sns_contest_icon)
        iconBgView = findViewById(R.id.sns_contest_bg)
        positionView = findViewById(R.id.sns_contest_position)
        positionShineView = findViewById(R.id.sns_contest_shine)
        remainingTimeView = findViewById(R.id.sns_contest_remaining_time)
        positionProgress = findViewById(R.id.sns_contest_position_progress)
    }
}
