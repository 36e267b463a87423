/*
 * Builds two Material shape models for pieces that meet along a zigzag seam. leftShape gets a
 * lightning edge on its right side, and rightShape gets one on its left side. Both edges share
 * width and yBias. The edge on leftShape's right side uses 1 - xBias and the inverted point order,
 * while the other uses xBias as given.
 */
package com.meetme.util.android.ui

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath

class SnsLightningShapes(
    width: Float,
    xBias: Float,
    yBias: Float,
) {
    val leftShape: ShapeAppearanceModel
    val rightShape: ShapeAppearanceModel

    init {
        val leftEdge = LightningEdgeTreatment(width, xBias, yBias, false)
        val rightEdge = LightningEdgeTreatment(width, 1 - xBias, yBias, true)

        leftShape = ShapeAppearanceModel.builder()
            .setRightEdge(rightEdge)
            .build()

        rightShape = ShapeAppearanceModel.builder()
            .setLeftEdge(leftEdge)
            .build()
    }


    class LightningEdgeTreatment(
        val width: Float,
        val xBias: Float,
        val yBias: Float,
        val isInvert: Boolean,
    ) : EdgeTreatment() {
        override fun getEdgePath(
            length: Float,
            center: Float,
            interpolation: Float,
            shapePath: ShapePath
        ) {
            // Example: length 200, xBias 0.3, width 20, yBias 0.25 and interpolation 1 give an x
            // bend at 60 and heights 5, 20 and 15. Interpolation 0 sets every height to 0, which
            // gives a straight edge.
            val popUpFromFirstEdge = (length * xBias)
            val pointHeight = width * yBias * interpolation
            val point2 = width * interpolation
            val point3 = width * ( 1 - yBias) * interpolation

            shapePath.lineTo(0f, pointHeight)
            if (isInvert) {
                shapePath.lineTo(popUpFromFirstEdge, point2) // Point 1
                shapePath.lineTo(center, 0f) // Point 2 - Peak
            } else {
                shapePath.lineTo(center, point2) // Point 1
                shapePath.lineTo(popUpFromFirstEdge, 0f) // Point 2 - Peak
            }
            shapePath.lineTo(length, point3) // Point 3
        }
    }
}
