/*
 * A FrameLayout with the same delegate wiring. The cornerRadius attribute, defaulting to -1, picks
 * a RoundOutlineDelegate for any radius of 0 or more and the no-op delegate otherwise. draw,
 * dispatchDraw and onSizeChanged all pass through that delegate. The class is open, but these
 * hooks are final.
 */
package io.wondrous.sns.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import io.wondrous.sns.views.delegates.RoundOutlineDelegate
import io.wondrous.sns.views.delegates.ViewDelegate
import sns.common.ui.R

open class RoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A var because setRadius can swap the delegate after construction.
     */
    private var clipDelegate: ViewDelegate

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedFrameLayout)
        val radius = ta.getDimensionPixelSize(R.styleable.RoundedFrameLayout_cornerRadius, -1).toFloat()
        ta.recycle()
        clipDelegate = if (radius >= 0) RoundOutlineDelegate(this, radius) else ViewDelegate.noop
    }

    final override fun dispatchDraw(canvas: Canvas) {
        clipDelegate.dispatchPreDraw(canvas)
        super.dispatchDraw(canvas)
        clipDelegate.dispatchPostDraw(canvas)
    }

    final override fun draw(canvas: Canvas) {
        clipDelegate.preDraw(canvas)
        super.draw(canvas)
        clipDelegate.postDraw(canvas)
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipDelegate.onSizeChanged(w, h)
    }

    /**
     * Replaces whatever delegate is current, including the no-op one. The new delegate receives
     * sizes only from later onSizeChanged calls.
     */
    fun setRadius(radius: Float) {
        clipDelegate = RoundOutlineDelegate(this, radius)
    }
}
