/*
 * Shrinks a view to 94% around its centre and grows it back, with the platform short animation
 * time and an ease-in-out curve. Because fillAfter is set, scaleOutView leaves the view shrunk
 * until scaleInView is played.
 */
package com.rensavik.android.discover.guys.profile.edit.commons

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

object AnimatePhoto {

    fun scaleOutView(view: View) {
        val scale = 0.94f
        // Pivot 0.5 relative to self puts the scale origin at the view's centre, so it shrinks
        // evenly on all sides.
        val anim = ScaleAnimation(1f, scale, 1f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // Keeps the final scale after the animation ends instead of snapping back.
        anim.fillAfter = true
        anim.duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        anim.interpolator = AccelerateDecelerateInterpolator()
        view.startAnimation(anim)
    }

    fun scaleInView(view: View) {
        val scale = 0.94f
        // Starts from the shrunk 0.94 size, matching where scaleOutView left it.
        val anim = ScaleAnimation(scale, 1f, scale, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.fillAfter = true
        anim.duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        anim.interpolator = AccelerateDecelerateInterpolator()
        view.startAnimation(anim)
    }

}
