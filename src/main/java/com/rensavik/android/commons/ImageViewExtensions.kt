/*
 * Restyles an ImageView as the add-photo placeholder: centered icon, rounded light-border
 * background, and a light border color tint.
 */
package com.rensavik.android.commons

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.rensavik.android.R

fun ImageView.setImageToAddPhoto() {
    this.setImageResource(R.drawable.add_photo)
    this.scaleType = ImageView.ScaleType.CENTER
    this.setBackgroundResource(R.drawable.bg_rounded_border_corner_light)
    setColorFilter(ContextCompat.getColor(context, R.color.border_light))
}
