/*
 * A button that routes drawing and size changes through a ViewDelegate chosen from the
 * cornerRadius attribute. Without the attribute, the default of -1 selects the no-op delegate. Any
 * value of 0 or more, zero included, builds a RoundOutlineDelegate with that pixel radius.
 */
package io.wondrous.sns.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import io.wondrous.sns.views.delegates.RoundOutlineDelegate
import io.wondrous.sns.views.delegates.ViewDelegate
import sns.common.ui.R

class RoundedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private val clipDelegate: ViewDelegate

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedButton)
        val radius = ta.getDimensionPixelSize(R.styleable.RoundedButton_cornerRadius, -1).toFloat()
        ta.recycle()
        clipDelegate = if (radius >= 0) RoundOutlineDelegate(this, radius) else ViewDelegate.noop
    }

    /**
     * Final, so subclasses cannot bypass the delegate hooks placed around the child drawing pass.
     */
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

    /**
     * Forwarded after super, so the delegate receives the new width and height once the view has
     * recorded them.
     */
    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipDelegate.onSizeChanged(w, h)
    }
}
