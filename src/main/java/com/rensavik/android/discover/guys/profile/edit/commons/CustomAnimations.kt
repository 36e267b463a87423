/*
 * Gives View extensions for the same 94% centre scale pair, which keeps its end state through
 * fillAfter, plus two that play animation resources from the app.
 */
package com.rensavik.android.discover.guys.profile.edit.commons

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import com.rensavik.android.R

fun View.scaleOutView() {
    val scale = 0.94f
    // From full size to 0.94 on both axes, pivoting on the view's centre.
    val anim = ScaleAnimation(1f, scale, 1f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    anim.fillAfter = true
    anim.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    anim.interpolator = AccelerateDecelerateInterpolator()
    startAnimation(anim)
}

fun View.scaleInView() {
    val scale = 0.94f
    // Starts at 0.94, the size scaleOutView leaves, so the pair returns the view to full size
    // without a jump.
    val anim = ScaleAnimation(scale, 1f, scale, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    anim.fillAfter = true
    anim.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    anim.interpolator = AccelerateDecelerateInterpolator()
    startAnimation(anim)
}

/**
 * Plays the click_long animation resource, loaded fresh on each call.
 */
fun View.clickAnimLong() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.click_long))
}

/**
 * Plays the fade_in_slow animation resource on this view.
 */
fun View.findInSlowAnim() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_slow))
}
