/*
 * Shows one user's contest as an icon, a formatted position and a countdown, and plays an entry
 * animation over them. The init block chooses the normal or compact layout from a styled attribute
 * and finds the child views. setImageLoader must be called before bind when the contest has a logo
 * URL, because the loader is lateinit. bind stores the item and fills the views. playAnimation
 * builds one AnimatorSet on first use, reuses it on later calls, and reposts itself until the view
 * has a width.
 */
package io.wondrous.sns.broadcast.contest.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.SuperscriptSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.vectordrawable.graphics.drawable.AnimatorInflaterCompat
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.contest.anim.ViewVisibilityAnimatorListener
import io.wondrous.sns.broadcast.contest.formatter.ContestPositionFormatter
import io.wondrous.sns.data.contests.SnsUserContest
import io.wondrous.sns.views.text.OutlineSpan
import sns.core.R

class SnsContestPreviewPositionOverlayView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet), ContestPreviewView {

    /**
     * A single Runnable instance, so removeCallbacks can cancel a retry that playAnimation posted
     * earlier.
     */
    private val playAnimation = Runnable { playAnimation() }
    private val iconBgView: View
    private val iconView: ImageView
    private val positionView: TextView
    private val remainingTimeView: SnsContestCountDownView
    @Dimension
    private val positionOutlineStrokeWidth: Float
    private val positionFormatter: ContestPositionFormatter
    /**
     * Raw attribute value that is compared against DisplayMode ordinals; the default of 0 matches
     * NORMAL.
     */
    private val displayMode: Int

    private var animator: AnimatorSet? = null
    private var animatorListener: Animator.AnimatorListener? = null
    private var currentItem: SnsUserContest? = null
    private lateinit var imageLoader: SnsImageLoader

    override fun setImageLoader(imageLoader: SnsImageLoader) {
        this.imageLoader = imageLoader
    }

    init {
        positionFormatter = ContestPositionFormatter(context)

        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.SnsContestPreviewPositionOverlayView,
            defStyleAttr,
            0
        )
        displayMode = typedArray.getInt(R.styleable.SnsContestPreviewPositionOverlayView_snsContestOverlayDisplay, 0)
        typedArray.recycle()

        // Any value other than COMPACT's ordinal falls back to the normal layout.
        val layout = when (displayMode) {
            DisplayMode.COMPACT.ordinal -> R.layout.sns_broadcast_contests_preview_position_overlay_compact_view
            else -> R.layout.sns_broadcast_contests_preview_position_overlay_view
        }
        View.inflate(context, layout, this)
        // With clipping turned off, children such as the animated icon and ray can draw outside
        // this frame's bounds.
        clipChildren = false
        clipToPadding = false
        positionOutlineStrokeWidth = context.resources.getDimension(R.dimen.sns_contest_position_outline_stroke_width)

        iconView = findViewById(R.id.sns_contest_icon)
        iconBgView = findViewById(R.id.sns_contest_bg)
        positionView = findViewById(R.id.sns_contest_position)
        remainingTimeView = findViewById(R.id.sns_contest_remaining_time)
    }

    private fun getPositionOctothorpeSize(): Int {
        // Example: a text size of 30px gives an 18px '#', with the fraction dropped by toInt.
        return (positionView.textSize * 0.6f).toInt()
    }

    override fun bind(item: SnsUserContest) {
        currentItem = item
        val contest = item.contest

        val defaultDrawable = when (displayMode) {
            DisplayMode.COMPACT.ordinal -> R.drawable.sns_ic_contest_trophy_compact
            else -> R.drawable.sns_ic_contest_trophy
        }
        if (contest.style.logoImageUrl != null) {
            imageLoader.loadImage(
                contest.style.logoImageUrl!!,
                iconView,
                SnsImageLoader.Options(
                    SnsImageLoader.Options.Builder().apply {
                        // The default trophy also stands in as the error image if the logo fails
                        // to load.
                        errorDrawable = defaultDrawable
                    }
                )
            )
        } else {
            iconView.setImageResource(defaultDrawable)
        }

        // When the position is null the text becomes null, which clears the position view.
        val spannableText = item.position?.let { pos ->
            val minStartPos = item.contest.streamMinStartPosition
            val charSequence = positionFormatter.format(pos.toInt(), minStartPos)
            SpannableString(charSequence).apply {
                val strokeSpan = OutlineSpan(contest.style.positionStrokeColor, positionOutlineStrokeWidth)
                setSpan(strokeSpan, 0, charSequence.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Only the leading '#' (index 0 up to 1) is shrunk to 60% of the text size and
                // raised as a superscript; the outline span still covers the whole string.
                if (charSequence.startsWith("#")) {
                    setSpan(AbsoluteSizeSpan(getPositionOctothorpeSize(), false), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(SuperscriptSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        positionView.text = spannableText

        // The countdown starts only while its view is enabled; otherwise its previous state is
        // left as it was.
        if (remainingTimeView.isEnabled) {
            remainingTimeView.startTimer(contest.endTimeMs, contest.timeLeftToShowTimerMs)
        }
    }

    override fun getItem(): SnsUserContest? = currentItem

    override fun isAnimationRunning(): Boolean {
        // Returns false until playAnimation has built the set for the first time.
        return animator?.isRunning ?: false
    }

    override fun playAnimation() {
        // Drops any pending retry, so a direct call and a posted one do not both start the
        // animation.
        removeCallbacks(playAnimation)

        // A measured width of 0 means layout has not run yet.
        if (measuredWidth > 0) {
            // The set is built once; later calls restart the same set.
            if (animator == null) {
                val anim = AnimatorInflaterCompat.loadAnimator(context, R.animator.sns_contest_ray).apply {
                    setTarget(iconBgView)
                }
                // This listener is attached only to the ray animator, not to the whole set.
                anim.addListener(ViewVisibilityAnimatorListener(iconBgView))
                val anims = arrayOf(
                    AnimatorInflaterCompat.loadAnimator(context, R.animator.sns_contest_icon).apply {
                        setTarget(iconView)
                    },
                    AnimatorInflaterCompat.loadAnimator(context, R.animator.sns_contest_pill_text).apply {
                        setTarget(positionView)
                    },
                    anim
                )
                animator = AnimatorSet().apply {
                    playTogether(*anims)
                    // Only the listener present when the set is first built is attached; one set
                    // later is never added.
                    animatorListener?.let { addListener(it) }
                }
            }
            animator?.start()
        } else {
            // not measured yet, retry once laid out
            post(playAnimation)
        }
    }

    /**
     * Takes effect only if it is set before the first playAnimation call that builds the set.
     */
    override fun setAnimatorListener(animatorListener: Animator.AnimatorListener) {
        this.animatorListener = animatorListener
    }
}
