package io.wondrous.sns.broadcast.contest.anim

import android.util.Property
import android.view.View

/**
 * Moves a view across its parent from left to right: 0 puts it just out of sight on the left of
 * the parent, 1 just out of sight on the right.
 */
class TranslateLeftRightProperty : Property<View, Float>(Float::class.java, "translateLeftRight") {

    override fun get(view: View): Float {
        val range = range(view)
        return if (range == 0f) 0f else (view.translationX + view.width + view.left) / range
    }

    override fun set(view: View, value: Float) {
        view.translationX = value * range(view) - view.width - view.left
    }

    private fun range(view: View): Float {
        val parentWidth = (view.parent as? View)?.width ?: 0
        return (parentWidth + view.width).toFloat()
    }
}
