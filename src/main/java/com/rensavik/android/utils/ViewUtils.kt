/*
 * Gives a view the theme's selectableItemBackground drawable as background or foreground and makes
 * it focusable and clickable. Each path reads the attribute through a styled TypedArray and
 * recycles it once the drawable is set.
 */
package com.rensavik.android.utils

import android.annotation.SuppressLint
import android.os.Build
import android.support.v4.content.ContextCompat
import android.view.View
import com.rensavik.android.widget.ForegroundViews

object ViewUtils {

    @SuppressLint("InlinedApi")
    fun addSelectableItemBackground(view: View) {
        val typedArray = view.context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
        view.isFocusable = true
        view.isClickable = true
        // getResourceId gives 0 when the theme lacks the attribute, and setBackgroundResource(0)
        // then clears the background.
        view.setBackgroundResource(typedArray.getResourceId(0, 0))
        typedArray.recycle()
    }

    @SuppressLint("NewApi")
    fun addSelectableItemForeground(view: View) {

        // From API 23 every View has setForeground; older versions go through ForegroundViews and
        // throw for views it cannot handle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val typedArray = view.context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
            view.isFocusable = true
            view.isClickable = true
            view.foreground = ContextCompat.getDrawable(view.context, typedArray.getResourceId(0, 0))
            typedArray.recycle()
        } else {
            if (!ForegroundViews.viewSupportsForeground(view)) {
                throw IllegalArgumentException(String.format("View class %s does not support foreground", view.javaClass.canonicalName))
            }

            val typedArray = view.context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
            view.isFocusable = true
            view.isClickable = true

            ForegroundViews.supportSetForeground(view, ContextCompat.getDrawable(view.context, typedArray.getResourceId(0, 0)))
            typedArray.recycle()
        }

    }
}
