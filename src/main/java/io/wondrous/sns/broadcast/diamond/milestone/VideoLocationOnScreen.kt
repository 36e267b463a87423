/*
 * Pairs an optional captured video frame with its optional screen position.
 */
package io.wondrous.sns.broadcast.diamond.milestone

import android.graphics.Bitmap

data class VideoLocationOnScreen(val bitmap: Bitmap?, val locationOnScreen: IntArray?)
