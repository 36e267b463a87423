/*
 * A view that sets its own visibility and height from a theme style. Each setVisibility call
 * resolves defStyleRes in the current theme and reads shouldShow and layout_height from the
 * resolved style. It then applies the requested visibility with that height, or forces GONE when
 * shouldShow is false.
 */
package io.wondrous.sns.feed2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.StyleRes
import sns.core.R

abstract class TabBottomBorderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
        @StyleRes val defStyleRes: Int
) : View(context, attrs, defStyleRes) {

    @SuppressLint("ResourceType")
    override fun setVisibility(visibility: Int) {
        val typedValue = TypedValue()

        context.theme.resolveAttribute(defStyleRes, typedValue, true)

        val typedArray = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.shouldShow, android.R.attr.layout_height))

        val shouldShow = typedArray.getBoolean(0, false)
        // Height falls back to 1 px when the style has no layout_height; the array is recycled
        // right after this last read.
        val height = typedArray.getDimensionPixelSize(1, 1).also {
            typedArray.recycle()
        }

        if (shouldShow && visibility == View.VISIBLE) {
            // Throws when layout params are not set yet.
            layoutParams?.run {
                this.height = height
                // Reassigning the params requests a new layout, so the changed height takes
                // effect.
                layoutParams = this
            } ?: throw NullPointerException()
        }

        when (shouldShow) {
            true -> super.setVisibility(visibility)
            false -> super.setVisibility(View.GONE)
        }
    }
}
