// Stand-in for the it.sephiroth xtooltip library, which no registry serves: only the members this
// project calls. A tooltip is a small bubble (text with an optional arrow) shown in a PopupWindow
// next to an anchor view, closed by its touch policy, after its show duration or by dismiss().
package it.sephiroth.android.library.xtooltip

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * Unlike the library, which draws the bubble and its arrow from the attributes of the style that
 * styleId names, this stub paints a fixed dark fill with an 8 dp corner radius and a 12 dp arrow,
 * and uses styleId only as the TextView's text appearance.
 */
class Tooltip private constructor(private val context: Context, private val builder: Builder) {

    enum class Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    /** Which touches close the tooltip (inside/outside its bubble) and whether they are consumed. */
    class ClosePolicy(val inside: Boolean, val outside: Boolean, val consume: Boolean) {
        companion object {
            @JvmField val TOUCH_NONE = ClosePolicy(false, false, false)
            @JvmField val TOUCH_INSIDE_CONSUME = ClosePolicy(true, false, true)
            @JvmField val TOUCH_INSIDE_NO_CONSUME = ClosePolicy(true, false, false)
            @JvmField val TOUCH_OUTSIDE_CONSUME = ClosePolicy(false, true, true)
            @JvmField val TOUCH_OUTSIDE_NO_CONSUME = ClosePolicy(false, true, false)
            @JvmField val TOUCH_ANYWHERE_NO_CONSUME = ClosePolicy(true, true, false)
            @JvmField val TOUCH_ANYWHERE_CONSUME = ClosePolicy(true, true, true)
        }
    }

    /** The bubble's floating movement while shown: distance in px and one-way duration in ms. */
    class Animation(val radius: Int, val duration: Long) {
        companion object {
            @JvmField val DEFAULT = Animation(8, 400)
            @JvmField val SLOW = Animation(4, 600)
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private val textView = TextView(context)
    private val arrowView = View(context)
    private var popup: PopupWindow? = null
    private var floating: ObjectAnimator? = null
    private var anchorListener: ViewTreeObserver.OnPreDrawListener? = null
    private var activeFrom = 0L
    private var shownCallback: ((Tooltip) -> Unit)? = null
    private var hiddenCallback: ((Tooltip) -> Unit)? = null
    private var failureCallback: ((Tooltip) -> Unit)? = null
    private val hideRunnable = Runnable { dismiss() }

    /** The bubble: the arrow (when asked for) and the text. */
    val contentView: View = LinearLayout(context).apply {
        val pad = dp(8)
        textView.setPadding(pad, pad, pad, pad)
        textView.setTextColor(Color.WHITE)
        if (builder.styleId != 0) TextViewCompat.setTextAppearance(textView, builder.styleId)
        textView.background = GradientDrawable().apply {
            setColor(BUBBLE_COLOR)
            cornerRadius = pad.toFloat()
        }
        textView.text = builder.text
        if (builder.maxWidth > 0) textView.maxWidth = builder.maxWidth
        addView(textView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    val isShowing: Boolean
        get() = popup?.isShowing == true

    fun doOnShown(func: (Tooltip) -> Unit): Tooltip = apply { shownCallback = func }

    fun doOnHidden(func: (Tooltip) -> Unit): Tooltip = apply { hiddenCallback = func }

    fun doOnFailure(func: (Tooltip) -> Unit): Tooltip = apply { failureCallback = func }

    /** Shows the bubble on the [gravity] side of the builder's anchor, kept on screen when [fitToScreen]. */
    fun show(parent: View, gravity: Gravity, fitToScreen: Boolean) {
        if (isShowing) return
        val anchor = builder.anchorView ?: parent
        if (parent.windowToken == null || !anchor.isAttachedToWindow) {
            failureCallback?.invoke(this)
            return
        }
        placeArrow(gravity)
        val window = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        window.isOutsideTouchable = builder.closePolicy.outside
        window.isClippingEnabled = fitToScreen
        window.setTouchInterceptor { _, event -> onTouch(event) }
        window.setOnDismissListener { onDismissed() }
        popup = window

        val (x, y) = position(anchor, gravity, fitToScreen)
        window.showAtLocation(parent, android.view.Gravity.NO_GRAVITY, x, y)
        activeFrom = SystemClock.uptimeMillis() + builder.activateDelay

        if (builder.followAnchor) {
            anchorListener = ViewTreeObserver.OnPreDrawListener {
                if (isShowing && anchor.isAttachedToWindow) {
                    val (nx, ny) = position(anchor, gravity, fitToScreen)
                    popup?.update(nx, ny, -1, -1)
                }
                true
            }.also { anchor.viewTreeObserver.addOnPreDrawListener(it) }
        }

        contentView.alpha = 0f
        contentView.animate().alpha(1f).setDuration(builder.fadeDuration).start()
        builder.floatingAnimation?.let { animation ->
            val vertical = gravity == Gravity.TOP || gravity == Gravity.BOTTOM
            floating = ObjectAnimator.ofFloat(
                contentView,
                if (vertical) View.TRANSLATION_Y else View.TRANSLATION_X,
                0f,
                -animation.radius.toFloat()
            ).apply {
                duration = animation.duration
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
        if (builder.showDuration > 0) {
            handler.postDelayed(hideRunnable, builder.activateDelay + builder.showDuration)
        }
        shownCallback?.invoke(this)
    }

    fun dismiss() {
        val window = popup ?: return
        handler.removeCallbacks(hideRunnable)
        if (builder.fadeDuration > 0 && window.isShowing) {
            contentView.animate().alpha(0f).setDuration(builder.fadeDuration).withEndAction { window.dismiss() }.start()
        } else {
            window.dismiss()
        }
    }

    private fun onDismissed() {
        handler.removeCallbacks(hideRunnable)
        floating?.cancel()
        floating = null
        anchorListener?.let { builder.anchorView?.viewTreeObserver?.removeOnPreDrawListener(it) }
        anchorListener = null
        popup = null
        hiddenCallback?.invoke(this)
    }

    private fun onTouch(event: MotionEvent): Boolean {
        if (SystemClock.uptimeMillis() < activeFrom) return false
        val inside = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val bounds = Rect(0, 0, contentView.width, contentView.height)
                bounds.contains(event.x.toInt(), event.y.toInt())
            }
            MotionEvent.ACTION_OUTSIDE -> false
            else -> return false
        }
        val policy = builder.closePolicy
        if ((inside && policy.inside) || (!inside && policy.outside)) {
            dismiss()
            return policy.consume
        }
        return false
    }

    /** Screen position of the bubble's top-left corner for the anchor and gravity. */
    private fun position(anchor: View, gravity: Gravity, fitToScreen: Boolean): Pair<Int, Int> {
        val loc = IntArray(2)
        anchor.getLocationOnScreen(loc)
        val left = loc[0] + builder.xOffset
        val top = loc[1] + builder.yOffset
        val metrics = context.resources.displayMetrics
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST)
        )
        val w = contentView.measuredWidth
        val h = contentView.measuredHeight
        var x: Int
        var y: Int
        when (gravity) {
            Gravity.BOTTOM -> { x = left + anchor.width / 2 - w / 2; y = top + anchor.height }
            Gravity.TOP -> { x = left + anchor.width / 2 - w / 2; y = top - h }
            Gravity.LEFT -> { x = left - w; y = top + anchor.height / 2 - h / 2 }
            Gravity.RIGHT -> { x = left + anchor.width; y = top + anchor.height / 2 - h / 2 }
            Gravity.CENTER -> { x = left + anchor.width / 2 - w / 2; y = top + anchor.height / 2 - h / 2 }
        }
        // With fitToScreen, this stub only clamps the bubble inside the display on the requested
        // side, whereas the library tries the other gravities in turn when the bubble does not fit
        // there.
        if (fitToScreen) {
            x = x.coerceIn(0, (metrics.widthPixels - w).coerceAtLeast(0))
            y = y.coerceIn(0, (metrics.heightPixels - h).coerceAtLeast(0))
        }
        // keep the arrow pointing at the anchor's centre when the bubble was moved sideways
        if (arrowView.parent != null && (gravity == Gravity.TOP || gravity == Gravity.BOTTOM)) {
            val arrowSize = dp(ARROW_DP)
            arrowView.translationX =
                ((left + anchor.width / 2 - x) - arrowSize / 2).coerceIn(0, (w - arrowSize).coerceAtLeast(0)).toFloat()
        }
        return x to y
    }

    private fun placeArrow(gravity: Gravity) {
        val layout = contentView as LinearLayout
        layout.removeView(arrowView)
        if (!builder.arrow || gravity == Gravity.CENTER) return
        val size = dp(ARROW_DP)
        val half = size / 2f
        val path = Path()
        when (gravity) {
            Gravity.BOTTOM -> { path.moveTo(0f, half); path.lineTo(half, 0f); path.lineTo(size.toFloat(), half) }
            Gravity.TOP -> { path.moveTo(0f, 0f); path.lineTo(half, half); path.lineTo(size.toFloat(), 0f) }
            Gravity.RIGHT -> { path.moveTo(half, 0f); path.lineTo(0f, half); path.lineTo(half, size.toFloat()) }
            else -> { path.moveTo(0f, 0f); path.lineTo(half, half); path.lineTo(0f, size.toFloat()) }
        }
        path.close()
        val vertical = gravity == Gravity.TOP || gravity == Gravity.BOTTOM
        val pw = if (vertical) size.toFloat() else half
        val ph = if (vertical) half else size.toFloat()
        arrowView.background = ShapeDrawable(PathShape(path, pw, ph)).apply { paint.color = BUBBLE_COLOR }
        layout.orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        val params = LinearLayout.LayoutParams(pw.toInt(), ph.toInt())
        if (!vertical) params.gravity = android.view.Gravity.CENTER_VERTICAL
        // the arrow sits on the side that faces the anchor
        val index = if (gravity == Gravity.BOTTOM || gravity == Gravity.RIGHT) 0 else 1
        layout.addView(arrowView, index, params)
    }

    private fun dp(value: Int): Int = Math.round(value * context.resources.displayMetrics.density)

    class Builder(private val context: Context) {
        internal var anchorView: View? = null
        internal var xOffset = 0
        internal var yOffset = 0
        internal var followAnchor = false
        internal var text: CharSequence? = null
        internal var maxWidth = 0
        internal var activateDelay = 0L
        internal var showDuration = 0L
        internal var fadeDuration = 200L
        internal var closePolicy = ClosePolicy.TOUCH_ANYWHERE_CONSUME
        internal var floatingAnimation: Animation? = null
        internal var styleId = 0
        internal var arrow = true

        /** The view the bubble points at, moved by the offsets; [follow] keeps it by the anchor as that moves. */
        fun anchor(view: View, xoff: Int = 0, yoff: Int = 0, follow: Boolean = false) = apply {
            anchorView = view
            xOffset = xoff
            yOffset = yoff
            followAnchor = follow
        }

        fun text(text: CharSequence) = apply { this.text = text }

        fun maxWidth(w: Int) = apply { maxWidth = w }

        fun activateDelay(value: Long) = apply { activateDelay = value }

        fun showDuration(value: Long) = apply { showDuration = value }

        fun fadeDuration(value: Long) = apply { fadeDuration = value }

        fun closePolicy(policy: ClosePolicy) = apply { closePolicy = policy }

        fun floatingAnimation(value: Animation?) = apply { floatingAnimation = value }

        fun styleId(styleId: Int) = apply { this.styleId = styleId }

        fun arrow(value: Boolean) = apply { arrow = value }

        fun create(): Tooltip = Tooltip(context, this)
    }

    private companion object {
        const val BUBBLE_COLOR = 0xE0303030.toInt()
        const val ARROW_DP = 12
    }
}
