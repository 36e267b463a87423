package com.rensavik.android.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.rensavik.android.R

/**
 * Draws the "verified" Hornet badge over an image view: the badge drawable in a square whose side
 * is a third of the view's width, with its bottom-right corner at the given point, inside a white
 * outline circle.
 */
class HornetBadgeDrawer(
    private val imageView: ImageView
) {

    /**
     * White outline whose stroke width is the spacing_tiny dimension in pixels.
     */
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth =
            imageView.context.resources.getDimensionPixelSize(R.dimen.spacing_tiny).toFloat()
    }

    private val badge: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(imageView.context, R.drawable.ic_hornet_badge)
    }

    fun drawHornetBadge(canvas: Canvas, right: Int, bottom: Int) {
        val drawable = badge ?: return
        val side = imageView.width / 3
        if (side <= 0) return
        val left = right - side
        val top = bottom - side
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)
        val radius = side / 2f
        canvas.drawCircle(left + radius, top + radius, radius, circlePaint)
    }
}
