/*
 * Clips the map's children to a rounded rectangle: onSizeChanged rebuilds the path to the view's
 * size and dispatchDraw applies it while the children draw.
 */
package com.rensavik.android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.google.android.gms.maps.MapView
import com.rensavik.android.R

/**
 * A map view clipped to rounded corners, for maps shown inside chat bubbles.
 */
class RoundedEdgeMapView : MapView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val clipPath = Path()
    private val clipRect = RectF()
    private val cornerRadius = resources.getDimension(R.dimen.rounded_edge_map_view_corner_radius)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path is rebuilt at each size change so the corners follow the new width and height.
        clipRect.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
        clipPath.close()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val count = canvas.save()
        // Clipping in dispatchDraw covers the child views that draw the map; save and restore keep
        // the clip from reaching anything drawn afterwards.
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }
}
