/*
 * Builds a superellipse outline filling the given size; each path joins 76 sampled points and is
 * cached per width-height pair in a map shared by all instances.
 */
package com.rensavik.commons.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import java.util.concurrent.ConcurrentHashMap

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin

class PebbleShape(private val roundness: Double = 4.5) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val weight = size.width
        val height = size.height

        val path = pathCache.getOrPut(weight to height) {
            Path().apply {
                val weightExtent = weight / 2
                val heightExtent = height / 2
                val precision = 75
                // The inclusive range gives 76 points; the last, at 2π, lands on the first before
                // close().
                for (i in 0..precision) {
                    val angle = 2.0 * PI * i / precision
                    // Taking abs before the fractional power avoids NaN, and sign restores the
                    // quadrant; at 45° with roundness 4.5, 0.707^0.444 ≈ 0.857, so corners bulge
                    // past an ellipse's 0.707.
                    val x = (weightExtent * sign(cos(angle)) * abs(cos(angle)).pow(2 / roundness))
                    val y = (heightExtent * sign(sin(angle)) * abs(sin(angle)).pow(2 / roundness))
                    if (i == 0) {
                        // Adding the extents shifts points from a centre origin to the top-left
                        // origin of the bounds.
                        moveTo(x.toFloat() + weightExtent, y.toFloat() + heightExtent)
                    } else {
                        lineTo(x.toFloat() + weightExtent, y.toFloat() + heightExtent)
                    }
                }
                close()
            }
        }
        return Outline.Generic(path)
    }

    companion object {
        // Caching paths to avoid initialization again and again
        private val pathCache = ConcurrentHashMap<Pair<Float, Float>, Path>()
    }
}
