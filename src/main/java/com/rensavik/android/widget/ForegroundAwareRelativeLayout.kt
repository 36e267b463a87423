/*
 * Gives a RelativeLayout a foreground drawn either by the platform or through ForegroundViews,
 * chosen on each call by ForegroundViews.useCompatForeground. On the compat path, the drawable
 * sits in this view's ForegroundInfo and is painted after the children in dispatchDraw. It follows
 * the view's drawable state and hotspot, and passes the invalidation check. Layout and size
 * changes set ForegroundInfo.boundsChanged to mark the stored bounds stale. On the platform path,
 * each override defers to super alone.
 */
package com.rensavik.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.rensavik.android.R
import kotlin.LazyThreadSafetyMode

/**
 * A [RelativeLayout] that can draw a foreground drawable through [ForegroundViews]
 * when the compat foreground is in use, and falls back to the platform foreground otherwise.
 *
 * The foreground of this view is read from the `ForegroundAwareRelativeLayout` styleable attributes
 * or set through the [foreground] property.
 */
open class ForegroundAwareRelativeLayout : RelativeLayout {

    /**
     * Created on first access without locking, so access from more than one thread is not guarded.
     */
    val foregroundInfo by lazy(LazyThreadSafetyMode.NONE) { ForegroundInfo() }

    /**
     * The shorter constructors fill in null attributes and a defStyleAttr of 0, then chain to the
     * three-argument one.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Runs after the superclass constructor, passing this class's styleable array so the
        // foreground attributes come from XML.
        ForegroundViews.construct(context, this, attrs, R.styleable.ForegroundAwareRelativeLayout, 0, defStyleAttr)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after super, so the foreground covers this view's content and its children.
        ForegroundViews.onDraw(this, foregroundInfo, canvas)
    }

    override fun setForeground(foreground: Drawable?) {
        if (ForegroundViews.useCompatForeground) {
            // On the compat path the platform foreground stays unset, and the drawable is read
            // back from foregroundInfo by getForeground.
            ForegroundViews.setForeground(this, foregroundInfo, foreground)
        } else {
            super.setForeground(foreground)
        }
    }

    override fun getForeground(): Drawable? {
        return if (ForegroundViews.useCompatForeground) {
            foregroundInfo.drawable
        } else {
            super.getForeground()
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Both terms are always evaluated; the second lets the compat foreground's invalidations
        // redraw this view.
        return super.verifyDrawable(who) or (ForegroundViews.useCompatForeground && who == foregroundInfo.drawable)
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        if (ForegroundViews.useCompatForeground && foregroundInfo.drawable != null) {
            // Ends any state animation so the foreground matches the current state at once.
            foregroundInfo.drawable!!.jumpToCurrentState()
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (ForegroundViews.useCompatForeground && foregroundInfo.drawable != null && foregroundInfo.drawable!!.isStateful) {
            // Only a stateful foreground takes the view's drawable state, so a plain colour or
            // bitmap is left unchanged.
            foregroundInfo.drawable!!.state = drawableState
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (ForegroundViews.useCompatForeground) {
            // If onSizeChanged already set true, a later layout with changed false keeps it true.
            foregroundInfo.boundsChanged = foregroundInfo.boundsChanged or changed
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (ForegroundViews.useCompatForeground) {
            // A new size always makes the stored bounds stale.
            foregroundInfo.boundsChanged = true
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        if (ForegroundViews.useCompatForeground && foregroundInfo.drawable != null) {
            // Forwards the touch point so a ripple starts where the user touched.
            foregroundInfo.drawable!!.setHotspot(x, y)
        }
    }

}
