/*
 * Shows a battle status "pill": rounded, coloured text for last call or cool down, and hides
 * itself for every other status. Everything is driven by the `status` setter. Repeating the
 * current value does nothing. A pill status is animated in by `animateIn`, which, when a pill is
 * already shown, shrinks it and swaps text, background and text appearance through
 * `updateViewForStatus` before scaling back in and pulsing. Paddings, corner radius, colours and
 * text appearances are read once in the constructor from attributes with resource defaults. Pill
 * drawables are built lazily and cached, and `statusAnimator` holds the running animation so each
 * new status cancels the previous one.
 */
package io.wondrous.sns.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import sns.battles.res.R

class SnsBattlesStatusView : AppCompatTextView {

    /**
     * ACTIVE, NONE and null all take the setter's else branch, which clears the text and hides the
     * view.
     */
    enum class Status {
        /**
         * None of the battles status pills should be shown
         */
        NONE,

        COOL_DOWN,

        LAST_CALL,

        ACTIVE
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The val fields declared below have no initialisers, so each must be assigned here before the
     * constructor ends.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.SnsBattlesStatusView,
            defStyle,
            0
        )

        // These paddings are applied to the view by createPillDrawable, around the text inside the
        // pill.
        pillTopPadding = styledAttributes.getDimensionPixelSize(
            R.styleable.SnsBattlesStatusView_snsPillPaddingTop,
            resources.getDimensionPixelSize(R.dimen.sns_battles_status_view_top_padding)
        )
        pillBottomPadding = styledAttributes.getDimensionPixelSize(
            R.styleable.SnsBattlesStatusView_snsPillPaddingBottom,
            resources.getDimensionPixelSize(R.dimen.sns_battles_status_view_bottom_padding)
        )
        pillRightPadding = styledAttributes.getDimensionPixelSize(
            R.styleable.SnsBattlesStatusView_snsPillPaddingRight,
            resources.getDimensionPixelSize(R.dimen.sns_battles_status_view_horizontal_padding)
        )
        pillLeftPadding = styledAttributes.getDimensionPixelSize(
            R.styleable.SnsBattlesStatusView_snsPillPaddingLeft,
            resources.getDimensionPixelSize(R.dimen.sns_battles_status_view_horizontal_padding)
        )

        // Read as whole pixels, then converted to Float because RoundRectShape takes float radii.
        pillCornerRadius = styledAttributes.getDimensionPixelSize(
            R.styleable.SnsBattlesStatusView_snsPillCornerRadius,
            resources.getDimensionPixelSize(R.dimen.sns_battles_status_view_corner_radius)
        ).toFloat()

        lastCallColor = styledAttributes.getColor(
            R.styleable.SnsBattlesStatusView_snsLastCallColor,
            ResourcesCompat.getColor(resources, R.color.sns_battle_last_call_pill, null)
        )
        coolDownColor = styledAttributes.getColor(
            R.styleable.SnsBattlesStatusView_snsCooldownColor,
            ResourcesCompat.getColor(resources, R.color.sns_battle_cool_down_pill, null)
        )

        // Falls back to the module's default cool-down style when the attribute is missing; the
        // last-call style is resolved the same way.
        coolDownTextAppearance = styledAttributes.getResourceId(
            R.styleable.SnsBattlesStatusView_snsCooldownTextAppearance,
            R.style.Sns_Battles_StatusView_Cool_Down_TextAppearance
        )
        lastCallTextAppearance = styledAttributes.getResourceId(
            R.styleable.SnsBattlesStatusView_snsLastCallTextAppearance,
            R.style.Sns_Battles_StatusView_Last_Call_TextAppearance
        )

        styledAttributes.recycle()

        // The layout preview shows the last-call pill, which goes through the setter and starts
        // its animation.
        if (isInEditMode) {
            status = Status.LAST_CALL
        }
    }

    private val pillTopPadding: Int
    private val pillBottomPadding: Int
    private val pillRightPadding: Int
    private val pillLeftPadding: Int
    private val pillCornerRadius: Float

    @ColorInt private val lastCallColor: Int
    @ColorInt private val coolDownColor: Int

    @StyleRes private val coolDownTextAppearance: Int
    @StyleRes private val lastCallTextAppearance: Int

    /**
     * Animation currently running, if any; animateIn cancels it before starting a new one so two
     * sequences never fight over the scale.
     */
    private var statusAnimator: AnimatorSet? = null

    var status: Status? = null
        set(value) {
            // Setting the same status again returns early, so the animation is not restarted.
            if (field == value) return
            field = value

            when (value) {
                Status.LAST_CALL -> {
                    // When the pill is hidden, its content is applied now with a freshly built
                    // drawable. When it is visible, the old content stays until the shrink in
                    // animateIn finishes.
                    if (visibility != View.VISIBLE) {
                        setText(R.string.sns_battles_last_call_pill)
                        background = createPillDrawable(value)
                        TextViewCompat.setTextAppearance(this, lastCallTextAppearance)
                    }

                    animateIn(value)
                }
                Status.COOL_DOWN -> {
                    if (visibility != View.VISIBLE) {
                        setText(R.string.sns_battles_cool_down_pill)
                        background = createPillDrawable(value)
                        TextViewCompat.setTextAppearance(this, coolDownTextAppearance)
                    }

                    animateIn(value)
                }
                else -> {
                    // Hides immediately without animation and clears the text.
                    setText(null)
                    visibility = View.GONE
                }
            }
        }

    /**
     * Timeline when already visible: shrink 0–500 ms, content swap, grow 500–1000 ms, first pulse
     * 1000–2000 ms, second pulse 2500–3500 ms. When hidden, the shrink is skipped and each step
     * starts 500 ms earlier.
     */
    private fun animateIn(status: Status) {
        statusAnimator?.cancel()
        val set = AnimatorSet()
        var firstAnime: Animator? = null

        if (visibility == View.VISIBLE) {
            firstAnime = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f).setDuration(500)
            firstAnime.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Cancelling this set for a newer status also ends this animator, so the check
                    // stops a stale status from overwriting the newer one.
                    if (this@SnsBattlesStatusView.status == status) {
                        updateViewForStatus(status)
                    }
                }
            })
        } else {
            // Made visible with the content set at once; bounceScaleIn then grows it from scaleY
            // 0.
            visibility = View.VISIBLE
            updateViewForStatus(status)
        }

        val bounceScaleIn = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f).setDuration(500)

        // Each pulse animator goes 1 → 1.2 → 1 in 500 ms and repeats once, so one pulse pair lasts
        // 1000 ms.
        val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.2f, 1f)
        scaleYAnimator.duration = 500
        scaleYAnimator.repeatCount = 1

        val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.2f, 1f)
        scaleXAnimator.duration = 500
        scaleXAnimator.repeatCount = 1

        val scaleYAnimator2 = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.2f, 1f)
        scaleYAnimator2.duration = 500
        scaleYAnimator2.repeatCount = 1
        // The second pulse pair starts with the first but waits 1500 ms, leaving a 500 ms gap
        // after the first pair finishes.
        scaleYAnimator2.startDelay = 1500

        val scaleXAnimator2 = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.2f, 1f)
        scaleXAnimator2.duration = 500
        scaleXAnimator2.repeatCount = 1
        scaleXAnimator2.startDelay = 1500

        // The shrink exists only when the pill was already visible, so only then is it played
        // before the grow.
        if (firstAnime != null) {
            set.play(firstAnime)
                .before(bounceScaleIn)
        }

        // All four pulse animators start together once bounceScaleIn ends.
        set.play(scaleYAnimator)
            .with(scaleXAnimator)
            .with(scaleXAnimator2)
            .with(scaleYAnimator2)
            .after(bounceScaleIn)

        statusAnimator = set
        set.start()
    }

    /**
     * Eight radii set the x and y radius of all four corners to the same value; null inner shapes
     * give a solid fill. Also sets the view's padding as a side effect. Callers in this class pass
     * only LAST_CALL or COOL_DOWN, so the throwing branch is not reached from here.
     */
    private fun createPillDrawable(status: Status): ShapeDrawable {
        val cornerRadii = FloatArray(8) { pillCornerRadius }
        val roundRect = RoundRectShape(cornerRadii, null, null)
        setPadding(pillLeftPadding, pillTopPadding, pillRightPadding, pillBottomPadding)

        return ShapeDrawable(roundRect).apply {
            paint.style = Paint.Style.FILL
            paint.color = when (status) {
                Status.LAST_CALL -> lastCallColor
                Status.COOL_DOWN -> coolDownColor
                else -> throw IllegalStateException("Can not create a pill for status :$status")
            }
        }
    }

    /**
     * Unlike the status setter, this reuses the lazily cached drawables instead of building a new
     * one.
     */
    private fun updateViewForStatus(status: Status) {
        when (status) {
            Status.LAST_CALL -> {
                setText(R.string.sns_battles_last_call_pill)
                background = lastCallDrawable
                TextViewCompat.setTextAppearance(this, lastCallTextAppearance)
            }
            Status.COOL_DOWN -> {
                setText(R.string.sns_battles_cool_down_pill)
                background = coolDownDrawable
                TextViewCompat.setTextAppearance(this, coolDownTextAppearance)
            }
            else -> {
                // Handles the hiding statuses the same way the setter's else branch does.
                setText(null)
                visibility = View.GONE
            }
        }
    }

    /**
     * Built on first use, which also applies the pill padding, and reused for every later swap to
     * that status.
     */
    private val lastCallDrawable: ShapeDrawable by lazy { createPillDrawable(Status.LAST_CALL) }
    private val coolDownDrawable: ShapeDrawable by lazy { createPillDrawable(Status.COOL_DOWN) }
}
