/*
 * Wraps Glide.with for an ImageView and casts the result to GlideRequests, throwing
 * ClassCastException if Glide returns another type.
 */
package com.rensavik.android.commons.extensions

import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.GlideRequests

@StabilityInferred(parameters = 1)
object Glide {

  @JvmStatic
  fun with(imageView: ImageView): GlideRequests {
    return com.bumptech.glide.Glide.with(imageView) as GlideRequests
  }
}
