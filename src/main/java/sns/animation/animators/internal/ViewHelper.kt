/*
 * Resets a view to its untransformed state: full opacity, unit scale, and no translation or
 * rotation.
 */
package sns.animation.animators.internal

import android.view.View
import sns.experimental.SnsInternal

@SnsInternal
 object ViewHelper {

        /**
         * Clears any visual transformations on the view.
         * @param v View to clear
         */
        @JvmStatic
        fun clear(v: View) {
            v.alpha = 1f
            v.scaleY = 1f
            v.scaleX = 1f
            v.translationY = 0f
            v.translationX = 0f
            v.rotation = 0f
            v.rotationY = 0f
            v.rotationX = 0f
            // The pivot comes from the measured size, so before measurement it sits at zero.
            v.pivotY = v.measuredHeight / 2f
            v.pivotX = v.measuredWidth / 2f
            // Also clears any leftover interpolator and start delay on the view's animator.
            v.animate().setInterpolator(null).setStartDelay(0)
        }
    }
