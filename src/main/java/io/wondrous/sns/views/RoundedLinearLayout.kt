/*
 * A LinearLayout variant. Construction reads a corner radius from styled attributes, defaulting to
 * -1, and builds a RoundOutlineDelegate for any value of 0 or more, otherwise the no-op delegate.
 * Unlike the frame layout it has no setRadius, so the delegate is fixed once constructed.
 */
package io.wondrous.sns.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import io.wondrous.sns.views.delegates.RoundOutlineDelegate
import io.wondrous.sns.views.delegates.ViewDelegate
import sns.common.ui.R

open class RoundedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val clipDelegate: ViewDelegate

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedLinearLayout)
        val radius = ta.getDimensionPixelSize(R.styleable.RoundedFrameLayout_cornerRadius, -1).toFloat()
        // read but currently not applied to the delegate
        ta.getBoolean(R.styleable.RoundedLinearLayout_dropHardwareBuffer, false)
        ta.recycle()
        clipDelegate = if (radius >= 0) RoundOutlineDelegate(this, radius) else ViewDelegate.noop
    }

    /**
     * The pre and post hooks give the delegate the canvas just before and just after the children
     * are drawn.
     */
    final override fun dispatchDraw(canvas: Canvas) {
        clipDelegate.dispatchPreDraw(canvas)
        super.dispatchDraw(canvas)
        clipDelegate.dispatchPostDraw(canvas)
    }

    /**
     * The same bracketing around the full draw, which also covers this view's own background.
     */
    final override fun draw(canvas: Canvas) {
        clipDelegate.preDraw(canvas)
        super.draw(canvas)
        clipDelegate.postDraw(canvas)
    }

    /**
     * The delegate is updated only after super has recorded the new size.
     */
    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipDelegate.onSizeChanged(w, h)
    }
}
