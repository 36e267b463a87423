@file:JvmName("ViewUtilsKt")

package com.rensavik.android.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.transition.Fade
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.material.snackbar.Snackbar
import kotlin.math.max
import kotlin.math.pow

/**
 * Shows the view by fading it in over [duration] ms, or at once when [fast].
 */
fun View.fadeIn(fast: Boolean, duration: Long) {
    animate().cancel()
    visibility = View.VISIBLE
    if (fast) {
        alpha = 1f
    } else {
        animate().alpha(1f).setDuration(duration).start()
    }
}

/**
 * Hides the view (INVISIBLE, so the layout keeps its place) by fading it out over [duration] ms,
 * or at once when [fast].
 */
fun View.fadeOut(fast: Boolean, duration: Long) {
    animate().cancel()
    if (fast) {
        alpha = 0f
        visibility = View.INVISIBLE
    } else {
        animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.INVISIBLE }.start()
    }
}

/** A short snackbar with the message on this view. */
fun View.snack(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}

/**
 * A scrim that fades [baseColor] out along a cubic curve (smoother than a linear gradient) from
 * the [gravity] edge (Gravity.TOP, BOTTOM, LEFT or RIGHT) across the drawable, in [numStops] stops.
 */
fun getCubicGradientDrawable(baseColor: Int, numStops: Int, gravity: Int): Drawable {
    val stops = max(numStops, 2)
    val paintDrawable = PaintDrawable()
    paintDrawable.shape = RectShape()
    val stopColors = IntArray(stops)
    val alpha = android.graphics.Color.alpha(baseColor)
    val red = android.graphics.Color.red(baseColor)
    val green = android.graphics.Color.green(baseColor)
    val blue = android.graphics.Color.blue(baseColor)
    for (i in 0 until stops) {
        val opacity = (1f - i / (stops - 1f)).toDouble().pow(3.0).toFloat()
        stopColors[i] = android.graphics.Color.argb((alpha * opacity).toInt(), red, green, blue)
    }
    val horizontal = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
    val vertical = gravity and Gravity.VERTICAL_GRAVITY_MASK
    paintDrawable.shaderFactory = object : android.graphics.drawable.ShapeDrawable.ShaderFactory() {
        override fun resize(width: Int, height: Int): Shader {
            val x0 = if (horizontal == Gravity.LEFT) 0f else if (horizontal == Gravity.RIGHT) width.toFloat() else 0f
            val y0 = if (vertical == Gravity.TOP) 0f else if (vertical == Gravity.BOTTOM) height.toFloat() else 0f
            val x1 = if (horizontal == Gravity.LEFT) width.toFloat() else if (horizontal == Gravity.RIGHT) 0f else 0f
            val y1 = if (vertical == Gravity.TOP) height.toFloat() else if (vertical == Gravity.BOTTOM) 0f else 0f
            return LinearGradient(x0, y0, x1, y1, stopColors, null, Shader.TileMode.CLAMP)
        }
    }
    return paintDrawable
}

/** The topmost visible child of [parent] under the point (in the parent's coordinates), if any. */
fun findChildViewAt(parent: ViewGroup, x: Int, y: Int): View? {
    for (i in parent.childCount - 1 downTo 0) {
        val child = parent.getChildAt(i)
        if (child.visibility == View.VISIBLE &&
            x >= child.left && x < child.right && y >= child.top && y < child.bottom
        ) {
            return child
        }
    }
    return null
}

/** A view id that no other generated id uses. */
fun generateViewId(): Int = View.generateViewId()

/** The theme's selectable-item background (the ripple for tappable items). */
fun Context.obtainSelectableItemBackground(): Drawable? {
    val typedArray = obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
    val resId = typedArray.getResourceId(0, 0)
    typedArray.recycle()
    return if (resId != 0) ContextCompat.getDrawable(this, resId) else null
}

/** Adds the theme's tap ripple behind this view and makes it tappable. */
fun View.addSelectableItemBackground() = ViewUtils.addSelectableItemBackground(this)

/** Adds the theme's tap ripple in front of this view and makes it tappable. */
fun View.addSelectableItemForeground() = ViewUtils.addSelectableItemForeground(this)

/**
 * Swaps this view for [replacement] inside [container]: this one is hidden and the other shown,
 * with a fade of [durationMillis] ms when [fadeOut].
 */
fun View.replaceWith(replacement: View, container: ViewGroup, fadeOut: Boolean, durationMillis: Long) {
    if (fadeOut) {
        TransitionManager.beginDelayedTransition(container, Fade().setDuration(durationMillis))
    }
    visibility = View.GONE
    replacement.visibility = View.VISIBLE
}

/** Marks a like button as liked (selected and tinted red) or not. */
fun updateImageForContentLike(likeView: ImageView, isLiked: Boolean) {
    likeView.isSelected = isLiked
    ImageViewCompat.setImageTintList(likeView, if (isLiked) ColorStateList.valueOf(0xFFE53935.toInt()) else null)
}
