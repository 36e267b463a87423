/*
 * Layout listener that asks the fragment to recompute its animation clear rect, but only when at
 * least one of the view's four bounds actually changed between layouts.
 */
package io.wondrous.sns.chat.input

import android.view.View

class ChatInputFragmentLayoutListener(
    val fragment: ChatInputFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            fragment.updateAnimationClearRect()
        }
    }
}
