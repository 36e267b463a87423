/*
 * Styles an image view as the add-photo placeholder: a centered add icon, a rounded light-border
 * background and a border-colored tint. It returns the same view so calls can be chained.
 */
package com.rensavik.android.discover.guys.profile.edit.commons

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.rensavik.android.R

fun ImageView.setImageToAddPhoto(): ImageView {
	val iv = this
	iv.setImageResource(R.drawable.add_photo)
	iv.scaleType = ImageView.ScaleType.CENTER
	iv.setBackgroundResource(R.drawable.bg_rounded_border_corner_light)
	iv.setColorFilter(ContextCompat.getColor(context, R.color.border_light))
	return this
}
