/*
 * Chains two animations on a PhotoCropperView: when the animation it listens to ends, it starts
 * rightIn on that same view.
 */
package com.rensavik.commons.feature.photo.component

import android.view.animation.Animation

class AnimateNextCropListener(val view: PhotoCropperView, val rightIn: Animation) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        view.startAnimation(rightIn);
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
