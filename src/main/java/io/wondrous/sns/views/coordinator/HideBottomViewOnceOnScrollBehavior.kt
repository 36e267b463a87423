package io.wondrous.sns.views.coordinator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

/**
 * Hides the [View] without animation instead of sliding it up.
 */
class HideBottomViewOnceOnScrollBehavior(context: Context, attrs: AttributeSet) :
    HideBottomViewOnScrollBehavior<View>(context, attrs) {

    /**
     * The view is set GONE without animation instead of being slid back in, and nothing here makes
     * it visible again.
     */
    override fun slideUp(child: View) {
        child.clearAnimation()
        child.visibility = View.GONE
    }
}
