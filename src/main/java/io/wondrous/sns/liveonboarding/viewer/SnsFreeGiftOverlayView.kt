/*
 * Full-screen overlay that dims everything except a rounded frame around one gift item, and plays
 * a looping sparkle animation over that item. show posts a pre-draw runnable that measures the
 * anchor, fills rectF, sizes the sparkle view and adds a tooltip through tooltipHelper. onDraw
 * then paints the dim layer with the frame cut out. Tapping the sparkles or the overlay calls the
 * matching listener, stops the animation and hides the view, which also hides the tooltips.
 */
package io.wondrous.sns.liveonboarding.viewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.meetme.util.android.ui.TooltipHelper

import io.wondrous.sns.util.extensions.inflate

import kotlin.jvm.JvmOverloads

import sns.core.R

class SnsFreeGiftOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var onGiftClickListener: (() -> Unit)? = null
    var onOverlayClickListener: (() -> Unit)? = null
    /**
     * Frame around the highlighted item, in window coordinates. While it is null, onDraw only
     * redraws the bitmap as it stands.
     */
    internal var rectF: RectF? = null
    internal var sparklesViewTooltipPoint: Point? = null

    /**
     * Offscreen canvas and bitmap, recreated on every size change. onDraw relies on onSizeChanged
     * having run first.
     */
    private lateinit var canvasBitmap: Canvas
    private lateinit var bitmap: Bitmap

    private val bgColor = ContextCompat.getColor(context, R.color.sns_live_onboarding_viewer_dialog_bg)

    private val cornerRadius = resources.getDimension(R.dimen.sns_live_onboarding_viewer_frame_border_corners)

    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.sns_live_onboarding_viewer_frame_border_color)
        strokeWidth = resources.getDimension(R.dimen.sns_live_onboarding_viewer_frame_border_width)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    }

    // Stays null until construction gets here, so visibility callbacks from the super constructor skip the tooltips
    private val isInitializedCompat: Unit? = Unit

    internal val tooltipHelper = TooltipHelper()
    internal val sparklesView: LottieAnimationView

    init {
        inflate(true, R.layout.sns_free_gift_overlay_view)
        // ViewGroups skip onDraw by default. Without this call, the dim layer and frame would
        // never be painted.
        setWillNotDraw(false)
        sparklesView = findViewById<LottieAnimationView>(R.id.sns_onboarding_sparkles_animation_view).apply {
            setAnimation(GIFT_ONBOARDING_SPARKLES_ANIMATION_FILENAME)
            repeatCount = LottieDrawable.INFINITE
            setOnClickListener {
                onGiftClickListener?.invoke()
                cancelAnimation()
                this@SnsFreeGiftOverlayView.visibility = View.GONE
            }
        }
        setOnClickListener {
            onOverlayClickListener?.invoke()
            sparklesView.cancelAnimation()
            visibility = View.GONE
        }
    }

    override fun onDraw(canvas: Canvas) {
        rectF?.apply {
            // The order matters: wipe the old frame, fill with the dim color, erase the rounded
            // rect with CLEAR, then stroke the border over the hole. Erasing in the offscreen
            // bitmap keeps the hole see-through when the bitmap is drawn onto the view canvas.
            canvasBitmap.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvasBitmap.drawColor(bgColor)
            canvasBitmap.drawRoundRect(this, cornerRadius, cornerRadius, erasePaint)
            canvasBitmap.drawRoundRect(this, cornerRadius, cornerRadius, framePaint)
        }
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        canvasBitmap = Canvas(bitmap)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Reacts only when this view itself turns GONE or INVISIBLE, which both click listeners
        // cause, so tooltips do not outlive the overlay.
        if (changedView == this && isInitializedCompat != null && visibility != View.VISIBLE) {
            tooltipHelper.hideAllTooltips()
        }
    }

    /**
     * Does nothing for a null anchor. Otherwise the layout work waits until just before the
     * anchor's next draw, when its window position is known.
     */
    fun show(anchorView: View?, columnCount: Int) {
        anchorView?.doOnPreDraw(SnsFreeGiftOverlayViewShowPreDrawRunnable(anchorView, this@SnsFreeGiftOverlayView, columnCount))
    }

    companion object {
        private const val GIFT_ONBOARDING_SPARKLES_ANIMATION_FILENAME = "gift-onboarding-sparkle.json"
    }
}
