/*
 * Shows the given view in a focusable popup that fills the screen, over a dim background color
 * resolved from the view's theme. All setup happens in the constructor; callers still have to show
 * the popup themselves.
 */
package io.wondrous.sns.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import sns.common.ui.R

class SnsFullScreenPopup(view: View) : PopupWindow(view.context) {

    private val context: Context = view.context

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setContentView(view)
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.SnsFullscreenAnimation
        val backgroundColor = ResourcesCompat.getColor(
            context.resources,
            com.meetme.util.android.R.color.black_80a,
            context.theme
        )
        setBackgroundDrawable(ColorDrawable(backgroundColor))
        // The keyboard starts hidden, and when it opens the popup window is resized to make room
        // instead of being covered.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }
}
