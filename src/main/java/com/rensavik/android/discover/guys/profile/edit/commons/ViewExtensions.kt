/*
 * Extensions that start a one-shot animation loaded from the click, error, bounce or overflow
 * resource, then return the same view so calls can be chained.
 */
package com.rensavik.android.discover.guys.profile.edit.commons

import android.view.View
import android.view.animation.AnimationUtils
import com.rensavik.android.R

fun View.clickAnim(): View {
	val v = this
	val click = AnimationUtils.loadAnimation(context, R.anim.click)
	v.startAnimation(click)
	return v
}

fun View.errorAnim(): View {
	val v = this
	val error = AnimationUtils.loadAnimation(context, R.anim.error)
	v.startAnimation(error)
	return v
}

fun View.bounceAnim(): View {
	val v = this
	val bounce = AnimationUtils.loadAnimation(context, R.anim.bounce)
	v.startAnimation(bounce)
	return v
}

/**
 * Works the same as the three functions above, using the overflow animation resource.
 */
fun View.overflow(): View {
	val v = this
	val overflow = AnimationUtils.loadAnimation(context, R.anim.overflow)
	v.startAnimation(overflow)
	return v
}
