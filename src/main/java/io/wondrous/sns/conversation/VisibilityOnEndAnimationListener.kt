/*
 * An animation listener that applies a fixed visibility to a view when the animation ends.
 */
package io.wondrous.sns.conversation

import android.view.View
import android.view.animation.Animation
import com.meetme.util.android.Animations

class VisibilityOnEndAnimationListener(
        private val view: View?,
        private val visibility: Int
) : Animations.SimpleAnimationListener() {

    /**
     * A null view makes this a no-op.
     */
    override fun onAnimationEnd(animation: Animation?) {
        view?.visibility = visibility
    }
}
