/*
 * Animates a badge view in by scaling it from zero to full size with an overshoot, and out by
 * scaling it back to zero. If either animation is cancelled, its handler snaps the scale back to
 * the size that animation started from.
 */
package com.rensavik.android.features.home.navigation

import android.animation.Animator
import android.view.View
import android.view.animation.OvershootInterpolator
import com.rensavik.android.commons.extensions.DefaultAnimatorListener

fun View.showBadge() {
    // Starting at zero makes the badge grow from nothing, even if it was already visible.
    scaleX = 0.0f
    scaleY = 0.0f
    animate()
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(100)
        .setStartDelay(100)
        .setInterpolator(OvershootInterpolator())
        .setListener(object : DefaultAnimatorListener() {
            override fun onAnimationCancel(animation: Animator) {
                this@showBadge.scaleX = 0f
                this@showBadge.scaleY = 0f
            }
        })
        .start()
}

fun View.hideBadge() {
    animate()
        .scaleX(0.0f)
        .scaleY(0.0f)
        .setDuration(200)
        .setStartDelay(0)
        .setInterpolator(OvershootInterpolator())
        .setListener(object : DefaultAnimatorListener() {
            override fun onAnimationCancel(animation: Animator) {
                this@hideBadge.scaleX = 1.0f
                this@hideBadge.scaleY = 1.0f
            }
        })
        .start()
}
