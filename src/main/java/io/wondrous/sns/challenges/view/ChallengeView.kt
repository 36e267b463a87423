/*
 * Renders one challenge card: title, label, remaining time, reward image and quantity, and a
 * progress bar with text whose fill is kept as a 0 to 100 percentage of the challenge's completion
 * amount. Callers use bind, which picks a path by status: bindInfo sets the static fields, and
 * then either bindProgress sets the fill at once or animateProgress animates it. When an animated
 * fill lands exactly on 100, the gradient shifts to the completed colors, the progress layer
 * blinks and the sparkles play, while listener hears onProgressAnimationEnd. resetToDefaultState
 * undoes what bind and these animations change. Colors and the tooltip style start from resources
 * and are overridden by style attributes during init, and tapping the reward image toggles a
 * tooltip through a TooltipHelper.
 */
package io.wondrous.sns.challenges.view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.meetme.util.android.Views
import com.meetme.util.android.ui.TooltipHelper
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.challenges.main.data.DisplayConfig
import io.wondrous.sns.challenges.main.data.DisplayMode
import io.wondrous.sns.challenges.main.data.LabelConfig
import io.wondrous.sns.data.challenges.catalog.Challenge
import io.wondrous.sns.data.challenges.progress.ChallengeStatus
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.theme.resolveColor
import io.wondrous.sns.util.extensions.ProgressBars
import io.wondrous.sns.util.numberToSuffix
import io.wondrous.sns.util.toSuffix
import it.sephiroth.android.library.tooltip.Tooltip
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import sns.challenges.R

/**
 * defStyleAttr is a theme attribute that is resolved to a style; init uses that style both to
 * theme the inflated layout and to read the ChallengeView attributes.
 */
class ChallengeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.snsChallengeViewStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Gives a view rounded corners by clipping it to a round-rect outline. It then sets the
         * elevation from a dimension resource, either at once or by animating the elevation
         * property from 0 over 500 ms. The outline uses the view's size at each query, so it
         * follows later resizes.
         */
        fun applyRoundedElevationInternal(
            thisApply: View,
            @DimenRes cornerRadius: Int,
            @DimenRes elevation: Int,
            shouldAnimate: Boolean
        ) {
            thisApply.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, thisApply.resources.getDimension(cornerRadius))
                }
            }
            // Without clipping, the outline would only shape the shadow and the content corners
            // would stay square.
            thisApply.clipToOutline = true

            val elevationValue = thisApply.resources.getDimension(elevation)
            if (shouldAnimate) {
                val elevationAnimator = ObjectAnimator.ofFloat(thisApply, "elevation", 0f, elevationValue)
                elevationAnimator.duration = 500
                elevationAnimator.start()
            } else {
                thisApply.elevation = elevationValue
            }
        }

        @JvmOverloads
        @JvmStatic
        fun ChallengeView.applyElevation(@DimenRes elevation: Int = R.dimen.sns_challenge_view_elevation, shouldAnimate: Boolean = false) {
            applyRoundedElevationInternal(this, R.dimen.sns_challenge_view_corner_radius, elevation, shouldAnimate)
        }
    }

    /**
     * Told when an animated fill reaches exactly 100 percent. The call is made from inside the
     * progress animator's update, before the completion color change and the sparkles finish.
     */
    interface Listener {
        fun onProgressAnimationEnd()
    }

    var listener: Listener? = null
    /**
     * Init replaces this default with the tooltipStyle attribute when the resolved style sets it.
     * The value is read each time a tooltip is shown.
     */
    @StyleRes
    var tooltipStyleId = R.style.Sns_Challenges_ChallengeView_RewardTooltipStyle

    /**
     * Init overwrites this white default with the theme's colorOnSurface, so a different color
     * must be assigned after construction; it is applied to the tooltip's text1 view.
     */
    @ColorInt
    var tooltipTextColor = Color.WHITE

    /**
     * In-progress gradient colors of the fill, plus the completed pair the fill animates to at 100
     * percent; resetToDefaultState restores the in-progress pair.
     */
    @ColorInt
    var progressBarStartColor = ContextCompat.getColor(context, R.color.sns_challenges_progress_bar_start_color)
    @ColorInt
    var progressBarEndColor = ContextCompat.getColor(context, R.color.sns_challenges_progress_bar_end_color)
    @ColorInt
    var progressBarCompletedStartColor = ContextCompat.getColor(context, R.color.sns_challenges_progress_bar_start_color_completed)
    @ColorInt
    var progressBarCompletedEndColor = ContextCompat.getColor(context, R.color.sns_challenges_progress_bar_end_color_completed)

    /**
     * The background tint and stroke color are applied to the bar's layers only once, in init, so
     * changing them later has no effect.
     */
    @ColorInt
    private var progressBarBackgroundColor = ContextCompat.getColor(context, R.color.sns_challenges_progress_bar_background_color_light)

    @ColorInt
    private var progressBarStrokeColor = ContextCompat.getColor(context, R.color.sns_challenges_progress_bar_stroke_color_light)

    @ColorInt
    private var progressBarCompletedBackgroundColor = ContextCompat.getColor(context, R.color.sns_challenges_progress_bar_background_color_light)

    @ColorInt
    private var progressBarCompletedStrokeColor = ContextCompat.getColor(context, R.color.sns_challenges_progress_bar_stroke_color_light)

    /**
     * Child views found in the inflated layout; bind, bindInfo and the animations set their text,
     * visibility and alpha directly.
     */
    val challengeViewRoot: View
    val titleView: TextView
    val labelView: TextView
    val remainingTimeView: TextView
    val completeTimeView: TextView
    val rewardImageView: ImageView
    val rewardQuantityView: TextView
    val progressView: TextView
    val progressBar: ProgressBar
    val sparklesLeftView: LottieAnimationView
    val sparklesRightView: LottieAnimationView

    /**
     * Looked up again on every read, from the state list's current item. The layout's progress
     * drawable must be a StateListDrawable whose current item is a LayerDrawable with a
     * ClipDrawable on android.R.id.progress; any other shape throws ClassCastException.
     */
    private val progressDrawable: ClipDrawable
        get() = ((progressBar.progressDrawable as StateListDrawable).current as LayerDrawable)
            .findDrawableByLayerId(android.R.id.progress) as ClipDrawable

    init {

        // Inflating through a ContextThemeWrapper built from the resolved style makes the layout's
        // theme attributes resolve against that style; the layout's views become children of this
        // view.
        View.inflate(ContextThemeWrapper(context, resolveAttribute(defStyleAttr, 0, context)), R.layout.sns_challenge_view, this)

        // Each color keeps its resource default unless the resolved style provides the attribute;
        // the TypedArray is recycled once read.
        context.obtainStyledAttributes(resolveAttribute(defStyleAttr, 0, context), R.styleable.ChallengeView).apply {
            progressBarStartColor = getColor(R.styleable.ChallengeView_snsProgressBarStartColor, progressBarStartColor)
            progressBarEndColor = getColor(R.styleable.ChallengeView_snsProgressBarEndColor, progressBarEndColor)
            progressBarCompletedStartColor = getColor(R.styleable.ChallengeView_snsProgressBarCompletedStartColor, progressBarCompletedStartColor)
            progressBarCompletedEndColor = getColor(R.styleable.ChallengeView_snsProgressBarCompletedEndColor, progressBarCompletedEndColor)
            progressBarBackgroundColor = getColor(R.styleable.ChallengeView_snsProgressBarBackgroundColor, progressBarBackgroundColor)
            progressBarStrokeColor = getColor(R.styleable.ChallengeView_snsProgressBarStrokeColor, progressBarStrokeColor)
            progressBarCompletedBackgroundColor = getColor(R.styleable.ChallengeView_snsProgressBarCompletedBackgroundColor, progressBarCompletedBackgroundColor)
            progressBarCompletedStrokeColor = getColor(R.styleable.ChallengeView_snsProgressBarStrokeColor, progressBarCompletedStrokeColor)
            tooltipStyleId = getResourceId(R.styleable.ChallengeView_tooltipStyle, tooltipStyleId)
        }.recycle()
        tooltipTextColor = resolveColor(com.google.android.material.R.attr.colorOnSurface, 0, context)

        challengeViewRoot = findViewById(R.id.challenge_view_root)
        titleView = findViewById(R.id.challenge_view_title)
        labelView = findViewById(R.id.challenge_view_label)
        remainingTimeView = findViewById(R.id.challenge_view_remaining_time)
        completeTimeView = findViewById(R.id.challenge_view_complete)
        rewardImageView = findViewById(R.id.challenge_view_reward_image)
        rewardQuantityView = findViewById(R.id.challenge_view_reward_quantity)
        progressView = findViewById(R.id.challenge_view_progress)
        // The bar is clipped to rounded corners, so its drawable layers are clipped too, and it
        // gets a fixed elevation without animation.
        progressBar = findViewById<ProgressBar>(R.id.challenge_view_progress_bar).apply {
            applyRoundedElevationInternal(this,
                R.dimen.sns_challenges_progress_bar_corner_radius,
                R.dimen.sns_challenges_progress_bar_elevation,
                false)
        }

        sparklesLeftView = findViewById<LottieAnimationView>(R.id.challenge_view_sparkles_left).apply {
            // The sparkle views use the same elevation dimension as the progress bar, which puts
            // them at its Z level.
            elevation = resources.getDimension(R.dimen.sns_challenges_progress_bar_elevation)
        }
        sparklesRightView = findViewById<LottieAnimationView>(R.id.challenge_view_sparkles_right).apply {
            elevation = resources.getDimension(R.dimen.sns_challenges_progress_bar_elevation)
        }

        (progressBar.progressDrawable as StateListDrawable).run {
            // Only the layers of the state list's current item are changed here.
            val layerDrawable = current as LayerDrawable
            val backgroundDrawable = layerDrawable.findDrawableByLayerId(android.R.id.background)
            val progressBarStrokeDrawable = layerDrawable.findDrawableByLayerId(R.id.progressBarStroke) as GradientDrawable
            // The stroke width is read as a pixel offset, so any fraction is truncated.
            progressBarStrokeDrawable.setStroke(resources.getDimensionPixelOffset(R.dimen.sns_challenges_progress_bar_stroke_width), progressBarStrokeColor)
            DrawableCompat.setTint(backgroundDrawable, progressBarBackgroundColor)
        }

        // The reward quantity badge gets its own rounded clip and elevation.
        applyRoundedElevationInternal(rewardQuantityView,
            R.dimen.sns_challenges_reward_quantity_corner_radius,
            R.dimen.sns_challenges_reward_quantity_elevation,
            false)
    }

    /**
     * totalProgress is the amount that counts as full, and both ends are turned into whole
     * percentages; with a total of 200, from 50 and to 150 become 25 and 75. The bar jumps to the
     * start value at once. After a 300 ms delay it fills over 350 ms with deceleration, and bind's
     * cross-fade uses the same 300 ms delay.
     */
    fun animateProgress(fromProgress: Float, toProgress: Float, totalProgress: Float) {
        val fromProgressNormal = Math.rint((100 / totalProgress * fromProgress).toDouble()).toFloat()
        val toProgressNormal = Math.rint((100 / totalProgress * toProgress).toDouble()).toFloat()
        progressView.text = getFormattedProgressText(fromProgress, totalProgress)
        ProgressBars.setProgress(progressBar, fromProgressNormal, 0, 100f, false)
        ValueAnimator.ofFloat(fromProgressNormal, toProgressNormal).apply {
            startDelay = 300
            duration = 350
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                progressBar.progress = animatedValue.toInt()
                // Converts the percentage back to an amount: 37.5 percent of a total of 200 is
                // 37.5 / 0.5 = 75.
                progressView.text = getFormattedProgressText(animatedValue / (100 / totalProgress), totalProgress)
                // Only a run whose end value is exactly 100 reaches this branch, so a fill that
                // stops below the total never triggers the completion effects. The 170 ms color
                // blend runs first and the alpha blink follows it, but listener is notified at
                // once, without waiting.
                if (animatedValue == 100f) {
                    // The ClipDrawable's inner drawable must be a GradientDrawable for this cast.
                    val gradientDrawable = progressDrawable.drawable as GradientDrawable
                    val argbEvaluator = ArgbEvaluator()
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = 170
                        addUpdateListener { valueAnimator ->
                            gradientDrawable.colors = intArrayOf(
                                argbEvaluator.evaluate(valueAnimator.animatedFraction, progressBarStartColor, progressBarCompletedStartColor) as Int,
                                argbEvaluator.evaluate(valueAnimator.animatedFraction, progressBarEndColor, progressBarCompletedEndColor) as Int
                            )
                        }
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) = Unit
                            override fun onAnimationEnd(animation: Animator) {
                                startProgressAlphaAnimation()
                            }

                            override fun onAnimationCancel(animation: Animator) = Unit
                            override fun onAnimationStart(animation: Animator) = Unit
                        })
                        start()
                    }
                    listener?.onProgressAnimationEnd()
                }
            }
            start()
        }
    }

    /**
     * challenge.completionAmount is the total that counts as full, and oldProgress and newProgress
     * are amounts on the same scale.
     */
    fun bind(
        challenge: Challenge,
        status: ChallengeStatus,
        imageLoader: SnsImageLoader,
        oldProgress: Float = 0f,
        newProgress: Float = 0f,
        animateProgress: Boolean,
        displayConfig: DisplayConfig = DisplayConfig(),
        tooltipHelper: TooltipHelper? = null,
        tooltipId: Int? = null
    ) {
        val progress = challenge.completionAmount.toFloat()
        val displayMode: DisplayMode = displayConfig.mode
        // Statuses other than these return here, so no reward tooltip click listener is set for
        // them. COMPLETED without animation skips bindInfo and hides the progress widgets.
        when (status) {
            // The completed icon replaces the reward image, and isInvisible hides the bar while
            // keeping its layout space.
            ChallengeStatus.COMPLETED if !animateProgress -> {
                titleView.text = challenge.name
                rewardImageView.setImageResource(R.drawable.sns_ic_challenge_completed)
                Views.setVisible(false, labelView, remainingTimeView, completeTimeView, rewardQuantityView, progressView)
                progressBar.isInvisible = true
            }
            ChallengeStatus.ACTIVE -> {
                bindInfo(challenge, status, displayConfig, imageLoader)
                if (animateProgress) {
                    // Animates from oldProgress to newProgress, measured against the completion
                    // amount.
                    animateProgress(oldProgress, newProgress, progress)
                } else {
                    bindProgress(newProgress, progress, displayMode)
                }
            }
            // A challenge that has just been completed animates its last stretch.
            ChallengeStatus.COMPLETED -> {
                val currentProgress = if (displayMode == DisplayMode.CURRENT_USER) progress * 0.75f else progress
                bindInfo(challenge, status, displayConfig, imageLoader)
                if (animateProgress) {
                    // The fill always runs from three quarters of the total to full, for example
                    // 300 to 400 of 400, so it ends on 100 and triggers the completion effects.
                    // The platform fade animators then cross-fade completeTimeView in and
                    // remainingTimeView out, after the same 300 ms delay as the fill.
                    animateProgress(progress * 0.75f, progress, progress)
                    val animatorSet = AnimatorSet().apply {
                        startDelay = 300
                        playTogether(AnimatorInflater.loadAnimator(context, android.R.animator.fade_in).apply {
                            setTarget(completeTimeView)
                        }, AnimatorInflater.loadAnimator(context, android.R.animator.fade_out).apply {
                            setTarget(remainingTimeView)
                        })
                    }
                    animatorSet.start()
                } else {
                    bindProgress(
                        currentProgress,
                        progress,
                        displayMode
                    )
                }
            }
            else -> return
        }

        // The tap listener is attached only when the challenge has a prize name and both a helper
        // and an id are given. The tooltip text is built once here, with the exchange value
        // truncated to an Int.
        challenge.prizeName?.let { prizeName ->
            if (tooltipHelper != null && tooltipId != null) {
                val tooltipText = context.getString(
                    R.string.sns_challenges_reward_tooltip,
                    prizeName,
                    challenge.exchangeValue.amount.toInt()
                )
                rewardImageView.setOnClickListener {
                    showRewardTooltip(tooltipHelper, tooltipId, tooltipText)
                }
            }
        }
    }

    /**
     * Any tooltips the helper holds are hidden before the new one is built, so at most one from
     * this path stays open.
     */
    private fun showRewardTooltip(tooltipHelper: TooltipHelper, tooltipId: Int, tooltipText: String) {
        // A second tap on the reward image closes the tooltip it opened
        if (tooltipHelper.tooltipHolder.any { it.tooltipId == tooltipId }) {
            tooltipHelper.hideAllTooltips()
            return
        }

        tooltipHelper.hideAllTooltips()
        // The tooltip has no floating animation, overlay or fade. Touches inside or outside close
        // it, and 3000 ms is passed along with the close policy.
        val builder = tooltipHelper.createTooltipBuilder(tooltipId).apply {
            anchor(rewardImageView, Tooltip.Gravity.TOP)
            withStyleId(tooltipStyleId)
            floatingAnimation(null)
            text(tooltipText)
            withOverlay(false)
            fadeDuration(0L)
            closePolicy(Tooltip.ClosePolicy().apply {
                insidePolicy(true, true)
                outsidePolicy(true, false)
            }, 3000L)
        }.build()
        val tooltipView = Tooltip.make(context, builder)
        (tooltipView as View).doOnPreDraw { view ->
            view.findViewById<TextView>(android.R.id.text1)?.setTextColor(tooltipTextColor)
            // Runs once, just before the tooltip's first draw, when layout is done and global
            // bounds are valid. The offset passed below is never positive, so the tooltip only
            // moves up. For example, a text bottom of 520 with startTop at 500 (the reward image
            // top minus the margin) gives -20, putting the text bottom on that line.
            val rewardImageBounds = Rect()
            rewardImageView.getGlobalVisibleRect(rewardImageBounds)
            val tooltipTextView = view.findViewById<TextView>(android.R.id.text1)
            val tooltipBounds = Rect()
            tooltipTextView.getGlobalVisibleRect(tooltipBounds)
            val startTop = rewardImageBounds.top - view.resources.getDimensionPixelSize(R.dimen.sns_challenges_reward_tooltip_margin_bottom)
            val bottom = tooltipBounds.bottom
            tooltipView.offsetBy(if (bottom > startTop) -abs(bottom - startTop) else bottom - startTop)
        }
        TooltipHelper.showInWindow(tooltipView, this, 0)
    }

    /**
     * Fills the label, title, remaining time and reward fields without touching the progress bar.
     * The label shows only when it is enabled, the challenge is ACTIVE, and the challenge is
     * either new within gapDurationInHours or VIP.
     */
    fun bindInfo(
        challenge: Challenge,
        status: ChallengeStatus,
        displayConfig: DisplayConfig,
        imageLoader: SnsImageLoader
    ) {
        val labelConfig: LabelConfig = displayConfig.labelConfig
        labelView.isVisible = labelConfig.enabled && (challenge.isNew(labelConfig.gapDurationInHours) || challenge.isVip) && status == ChallengeStatus.ACTIVE

        titleView.text = challenge.name

        // Each unit is the remainder left after the larger one. 90,061,000 ms is 1 day, 1 h, 1 min
        // and 1 s, and only the day count is shown; 3,660,000 ms shows hours and minutes, and
        // 3,600,000 ms only hours. TimeUnit truncates toward zero, so an end time in the past or
        // less than one second left falls through to the completed text.
        val remainingMillis = challenge.endTimeMills - System.currentTimeMillis()
        val unit = TimeUnit.MILLISECONDS
        val days = unit.toDays(remainingMillis)
        val hours = unit.toHours(remainingMillis) % TimeUnit.DAYS.toHours(1L)
        val minutes = unit.toMinutes(remainingMillis) % TimeUnit.HOURS.toMinutes(1L)
        val seconds = unit.toSeconds(remainingMillis) % TimeUnit.MINUTES.toSeconds(1L)
        val remainingTime = when {
            days > 0L -> context.getString(R.string.sns_challenges_time_left_days, days)
            hours > 0L && minutes > 0L -> context.getString(R.string.sns_challenges_time_left_hours_and_minutes, hours, minutes)
            hours > 0L -> context.getString(R.string.sns_challenges_time_left_hours, hours)
            minutes > 0L -> context.getString(R.string.sns_challenges_time_left_minutes, minutes)
            seconds > 0L -> context.getString(R.string.sns_challenges_time_left_seconds, seconds)
            else -> context.getString(sns.common.ui.R.string.sns_completed)
        }
        remainingTimeView.text = remainingTime

        // The current user sees the reward: the image loads from productImageUrl, and the
        // suffix-formatted quantity badge shows only for a value above zero. Onboarding challenges
        // hide the time.
        if (displayConfig.mode == DisplayMode.CURRENT_USER) {
            remainingTimeView.isVisible = !challenge.isIntendedForOnboarding
            rewardImageView.isVisible = true
            imageLoader.loadImage(challenge.productImageUrl, rewardImageView)
            val rewardValue = challenge.exchangeValue.amount.toInt()
            rewardQuantityView.text = resources.getString(R.string.sns_challenges_reward_amount, rewardValue.toLong().toSuffix(context))
            rewardQuantityView.isVisible = rewardValue > 0
        } else {
            // Other users see no reward image, and the time shows only while the end is still
            // ahead; the clock is read again here.
            remainingTimeView.isVisible = challenge.endTimeMills - System.currentTimeMillis() > 0
            rewardImageView.isVisible = false
        }
    }

    /**
     * Sets the bar and text at once, with no animation. The bar gets the rounded percentage: 2 of
     * 3 is 66.67, which becomes 67. For OTHER_USER, a value at or above the total shows the
     * completed text instead of the count.
     */
    fun bindProgress(
        fromProgress: Float,
        totalProgress: Float,
        mode: DisplayMode
    ) {
        val progressText: String
        val progressNormal = Math.rint((100 / totalProgress * fromProgress).toDouble()).toFloat()
        when (mode) {
            DisplayMode.OTHER_USER -> {
                progressText = if (fromProgress >= totalProgress) {
                    resources.getString(sns.common.ui.R.string.sns_completed)
                } else {
                    getFormattedProgressText(fromProgress, totalProgress)
                }
            }
            else -> {
                progressText = getFormattedProgressText(fromProgress, totalProgress)
            }
        }

        progressView.text = progressText
        ProgressBars.setProgress(progressBar, progressNormal, 0, 100f, false)
    }

    /**
     * Both amounts go through numberToSuffix, with 1 passed for values under 1,000,000 and 2 from
     * there up. The current amount is rounded half to even, so 37.6 and 37.5 both become 38 but
     * 36.5 becomes 36. The total is truncated by toLong.
     */
    fun getFormattedProgressText(currentProgress: Float, totalProgress: Float): String {
        return resources.getString(
            R.string.sns_challenges_progress,
            numberToSuffix(context, if (currentProgress < 1000000) 1 else 2, Math.rint(currentProgress.toDouble()).toFloat().toLong()),
            numberToSuffix(context, if (totalProgress < 1000000) 1 else 2, totalProgress.toLong())
        )
    }

    /**
     * Makes the main views visible and hides the label, sparkles and badge. Complete time goes
     * transparent and remaining time opaque, as before the cross-fade. Elevation is removed and
     * the fill gets its in-progress gradient back. The progress value and texts are left for the
     * next bind to set.
     */
    fun resetToDefaultState() {
        Views.setVisible(true, titleView, remainingTimeView, completeTimeView, rewardImageView, progressView, progressBar)
        Views.setVisible(false, labelView, sparklesLeftView, sparklesRightView, rewardQuantityView)
        completeTimeView.alpha = 0f
        remainingTimeView.alpha = 1f
        elevation = 0f
        val gradientDrawable = progressDrawable.drawable as GradientDrawable
        gradientDrawable.colors = intArrayOf(progressBarStartColor, progressBarEndColor)
    }

    fun setBackgroundTint(@ColorInt backgroundTint: Int) {
        // The root must have a background drawable for this tint to apply.
        DrawableCompat.setTint(challengeViewRoot.background, backgroundTint)
    }

    fun setRewardTooltipEnabled(isEnabled: Boolean) {
        // A disabled view does not perform clicks, so the listener attached in bind stops opening
        // the tooltip; the image stays visible.
        rewardImageView.isEnabled = isEnabled
    }

    fun startProgressAlphaAnimation() {
        // Alpha runs from 255 to 0 in 170 ms and then back, since REVERSE with one repeat plays
        // the run twice, so the layer ends fully opaque after 340 ms. Only then are both sparkle
        // views shown and started.
        ObjectAnimator.ofPropertyValuesHolder(progressDrawable, PropertyValuesHolder.ofInt("alpha", 255, 0)).apply {
            duration = 170
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    sparklesLeftView.visibility = View.VISIBLE
                    sparklesRightView.visibility = View.VISIBLE
                    sparklesLeftView.playAnimation()
                    sparklesRightView.playAnimation()
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit

            })
            start()
        }
    }
}
