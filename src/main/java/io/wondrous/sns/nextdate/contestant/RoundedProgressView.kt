package io.wondrous.sns.nextdate.contestant

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import androidx.core.graphics.applyCanvas
import kotlin.math.acos
import sns.core.R

/**
 * Draws a rounded progress bar in three layers: a flat background, a gradient fill growing from
 * the left, and a shine overlay. Styled attributes in init supply the gradients, shine insets,
 * background color and corner radius, with resource defaults. onSizeChanged builds the lateinit
 * rects and turns both gradients into bitmap shaders, so it must run before onDraw. setProgress
 * changes currentProgress either directly or through a 500 ms animator, and each change redraws
 * the view.
 */
class RoundedProgressView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint: Paint
    private val shinePaint: Paint
    private val progressPaint: Paint = Paint()
    private lateinit var backgroundRect: RectF
    private lateinit var progressRect: RectF
    private lateinit var shineRect: RectF
    /**
     * Only sampled into progressPaint's shader in onSizeChanged and never drawn directly.
     */
    private val progressGradientDrawable: Drawable
    /**
     * Only sampled into shinePaint's shader in onSizeChanged.
     */
    private val shineGradientDrawable: Drawable
    /**
     * Corner radius of all three layers; it is also the fill width below which the fill is drawn
     * as two arcs.
     */
    private val rectRadius: Float
    private val shinePaddingTop: Float
    private val shinePaddingBottom: Float
    private val shinePaddingLeft: Float
    private val shinePaddingRight: Float
    /**
     * Kept so that a new setProgress can cancel an animation still running.
     */
    private var progressAnim: ValueAnimator? = null
    /**
     * Built on first use; its bottom is kept at the view height by onSizeChanged.
     */
    private val arcRect by lazy { RectF(0f, 0f, rectRadius * 2, height.toFloat()) }
    private var currentProgress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        backgroundPaint = Paint().apply {
            isAntiAlias = true
        }
        shinePaint = Paint()

        // The array is recycled after all attributes are read, so it must not be used afterwards.
        context.obtainStyledAttributes(attrs, R.styleable.SnsRoundedProgressView, defStyleAttr, 0).apply {
            progressGradientDrawable =
                    getDrawable(R.styleable.SnsRoundedProgressView_snsProgressGradient)
                            ?: ContextCompat.getDrawable(context, R.drawable.sns_next_date_progress_gradient)!!
            shineGradientDrawable =
                    getDrawable(R.styleable.SnsRoundedProgressView_snsShineGradient)
                            ?: ContextCompat.getDrawable(context, R.drawable.sns_next_date_progress_shine_gradient)!!
            shinePaddingTop = getDimension(R.styleable.SnsRoundedProgressView_snsShinePaddingTop, 0f)
            shinePaddingBottom = getDimension(R.styleable.SnsRoundedProgressView_snsShinePaddingBottom, 0f)
            shinePaddingRight = getDimension(R.styleable.SnsRoundedProgressView_snsShinePaddingRight, 0f)
            shinePaddingLeft = getDimension(R.styleable.SnsRoundedProgressView_snsShinePaddingLeft, 0f)
            backgroundPaint.color = getColor(
                    R.styleable.SnsRoundedProgressView_snsBackgroundColor,
                    ContextCompat.getColor(context, R.color.sns_next_date_progress_background_color)
            )
            rectRadius = getDimension(
                    R.styleable.SnsRoundedProgressView_snsCornersRadius,
                    resources.getDimension(R.dimen.sns_next_date_progress_corners_radius)
            )
        }.recycle()
    }

    fun setProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float, animate: Boolean) {
        // Cancelling first keeps two animators from writing currentProgress at the same time.
        progressAnim?.cancel()
        if (animate) {
            // Starts from the value currently drawn, so an interrupted animation continues without
            // a jump.
            progressAnim = ValueAnimator.ofFloat(currentProgress, progress).apply {
                addUpdateListener { animation -> currentProgress = animation.animatedValue as Float }
                duration = 500
                interpolator = DecelerateInterpolator()
                start()
            }
        } else {
            currentProgress = progress
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(backgroundRect, rectRadius, rectRadius, backgroundPaint)

        // The fill width is a share of the view width; for example, width 200 and progress 0.5
        // give 100.
        val progressRight = width.toFloat() * currentProgress
        // A rounded rect narrower than its corner diameter cannot keep the cap shape, so thin
        // fills are drawn as two arcs instead.
        if (progressRight >= rectRadius) {
            progressRect.right = progressRight
            canvas.drawRoundRect(progressRect, rectRadius, rectRadius, progressPaint)
        } else {
            // The arc reaches across the left cap to x = progressRight. With radius 10 and fill 5,
            // acos(0.5) is 60°, so a segment from 120° sweeping 120° is filled and closed by its
            // chord.
            val angleDegrees = Math.toDegrees(acos((rectRadius - progressRight) / rectRadius.toDouble())).toFloat()
            canvas.drawArc(arcRect, 180 - angleDegrees, angleDegrees * 2, false, progressPaint)
            canvas.save()
            // Mirrors the same segment about x = progressRight - 1, so the two segments form a
            // lens of the fill's width.
            canvas.scale(-1f, 1f, progressRight - 1, (height / 2).toFloat())
            canvas.drawArc(arcRect, 180 - angleDegrees, angleDegrees * 2, false, progressPaint)
            canvas.restore()
        }
        // The shine is drawn last, over the background and fill, at every progress value.
        canvas.drawRoundRect(shineRect, rectRadius, rectRadius, shinePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Its right edge is replaced on every draw with the current fill width.
        progressRect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        backgroundRect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        shineRect = RectF(shinePaddingLeft, shinePaddingTop, w - shinePaddingRight, h - shinePaddingBottom)
        // Keeps the lazily built arc rect matching the new height.
        arcRect.bottom = h.toFloat()

        // This is a one-row bitmap. The drawable is drawn at full height, but only its top row is
        // kept, and CLAMP repeats that row down the bar as a horizontal gradient. A zero width
        // makes createBitmap throw.
        val progressTileBitmap = Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888)
        progressTileBitmap.applyCanvas {
            progressGradientDrawable.setBounds(0, 0, width, height)
            progressGradientDrawable.draw(this)
        }
        progressPaint.apply {
            isAntiAlias = true
            shader = BitmapShader(progressTileBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        // This is a one-column bitmap that keeps the drawable's left column, and CLAMP repeats it
        // across the bar as a vertical gradient.
        val shineTileBitmap = Bitmap.createBitmap(1, height, Bitmap.Config.ARGB_8888)
        shineTileBitmap.applyCanvas {
            shineGradientDrawable.setBounds(0, 0, width, height)
            shineGradientDrawable.draw(this)
        }
        shinePaint.apply {
            isAntiAlias = true
            shader = BitmapShader(shineTileBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
    }

    companion object
}
