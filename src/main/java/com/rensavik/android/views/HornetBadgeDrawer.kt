package com.rensavik.android.views

import android.graphics.Color
import android.graphics.Paint
import android.widget.ImageView
import com.rensavik.android.R
import kotlin.jvm.JvmOverloads

class HornetBadgeDrawer @JvmOverloads constructor(
    private val imageView: ImageView
) {

    /**
     * White outline whose stroke width is the spacing_tiny dimension in pixels.
     */
    private val circlePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth =
            imageView.context.resources.getDimensionPixelSize(R.dimen.spacing_tiny).toFloat()
    }

}
