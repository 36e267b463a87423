/*
 * Builds a wrap-content popup window from an inflated layout and exposes the SnsOverflowView
 * inside it as overflowView for callers to fill. The window has a transparent background, is
 * dismissed by outside touches, doesn't take focus and is not clipped to the screen.
 * calculateBottomYOffset adds up bottom paddings and margins along a view's parent chain.
 */
package io.wondrous.sns.ui.views.menu

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import sns.core.R

class SnsOverflowPopupMenu constructor(context: Context) : PopupWindow() {

    val overflowView: SnsOverflowView
    var currentMenu: SnsMenu? = null

    companion object {

        /**
         * Bottom paddings and margins of the view and its parents, summed recursively
         *
         * @param view the starting view
         * @return the bottom offset
         */
        @JvmStatic
        fun calculateBottomYOffset(view: View): Int {
            val parent = view.parent
            val paddings = view.paddingBottom
            val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
            val margins = layoutParams?.bottomMargin ?: 0
            // Recursion stops at the first parent that is not a View. For example, padding 8,
            // margin 4 and a parent offset of 10 give 22.
            val parentOffset = if (parent is View) calculateBottomYOffset(parent) else 0
            return paddings + margins + parentOffset
        }
    }

    init {
        contentView = View.inflate(context, R.layout.sns_broadcast_menu_overflow_popup, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        isFocusable = false
        isClippingEnabled = false
        // Returning false leaves every touch to the window's normal handling.
        setTouchInterceptor { _, _ -> false }

        // The popup layout must contain sns_menu_overflow_content, because overflowView is
        // non-null.
        contentView.findViewById<SnsOverflowView>(R.id.sns_menu_overflow_content).apply {
            overflowView = this
        }
    }
}
