/*
 * Implements every Animator callback as a no-op; start, repeat and end are final, so
 * onAnimationCancel is the only callback a subclass can override.
 */
package com.rensavik.android.commons.extensions

import android.animation.Animator
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
open class DefaultAnimatorListener : Animator.AnimatorListener {
    final override fun onAnimationStart(animation: android.animation.Animator) {
    }

    final override fun onAnimationRepeat(animation: android.animation.Animator) {
    }

    override fun onAnimationCancel(animation: android.animation.Animator) {
    }

    final override fun onAnimationEnd(animation: android.animation.Animator) {
    }
}
