package com.rensavik.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/**
 * Foreground drawables for views below API 23, where only FrameLayout has one. The
 * ForegroundAware* views keep their state in a [ForegroundInfo] and hand every step (reading the
 * attributes, setting, laying out and drawing the drawable) to this object. From API 23 on the
 * platform does it and these calls do nothing.
 */
object ForegroundViews {

    @JvmStatic
    val useCompatForeground: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M

    /**
     * Reads the foreground and its gravity from the view's styleable, whose first two entries are
     * android:foreground and android:foregroundGravity.
     */
    @JvmStatic
    fun construct(context: Context, view: View, attrs: AttributeSet?, styleable: IntArray, defStyleRes: Int, defStyleAttr: Int) {
        if (!useCompatForeground) {
            return
        }
        val info = foregroundInfoOf(view) ?: return
        val a = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes)
        try {
            if (styleable.size > 1) {
                info.gravity = a.getInt(1, info.gravity)
            }
            a.getDrawable(0)?.let { setForeground(view, info, it) }
        } finally {
            a.recycle()
        }
    }

    /**
     * True for the views that can show a foreground below API 23.
     */
    @JvmStatic
    fun viewSupportsForeground(view: View): Boolean =
        view is FrameLayout || foregroundInfoOf(view) != null

    @JvmStatic
    fun supportSetForeground(view: View, drawable: Drawable?) {
        if (view is FrameLayout) {
            view.foreground = drawable
            return
        }
        val info = foregroundInfoOf(view)
            ?: throw IllegalArgumentException("View class ${view.javaClass.canonicalName} does not support foreground")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.foreground = drawable
            return
        }
        setForeground(view, info, drawable)
    }

    @JvmStatic
    fun setForeground(view: View, info: ForegroundInfo, drawable: Drawable?) {
        val old = info.drawable
        if (old === drawable) {
            return
        }
        if (old != null) {
            old.callback = null
            view.unscheduleDrawable(old)
        }
        info.drawable = drawable
        if (drawable != null) {
            drawable.callback = view
            if (drawable.isStateful) {
                drawable.state = view.drawableState
            }
        }
        info.boundsChanged = true
        view.requestLayout()
        view.invalidate()
    }

    /**
     * Lays the drawable out by its gravity inside the view (inside the padding when
     * [ForegroundInfo.insidePadding]) and draws it over the content.
     */
    @JvmStatic
    fun onDraw(view: View, info: ForegroundInfo, canvas: Canvas) {
        if (!useCompatForeground) {
            return
        }
        val drawable = info.drawable ?: return
        if (info.boundsChanged) {
            info.boundsChanged = false
            val width = view.right - view.left
            val height = view.bottom - view.top
            if (info.insidePadding) {
                info.selfBounds.set(view.paddingLeft, view.paddingTop, width - view.paddingRight, height - view.paddingBottom)
            } else {
                info.selfBounds.set(0, 0, width, height)
            }
            Gravity.apply(info.gravity, drawable.intrinsicWidth, drawable.intrinsicHeight, info.selfBounds, info.overlayBounds)
            drawable.bounds = info.overlayBounds
        }
        drawable.draw(canvas)
    }

    private fun foregroundInfoOf(view: View): ForegroundInfo? = when (view) {
        is ForegroundAwareImageView -> view.foregroundInfo
        is ForegroundAwareLinearLayout -> view.foregroundInfo
        is ForegroundAwareRelativeLayout -> view.foregroundInfo
        else -> null
    }
}
