/*
 * Event reporting the faces found in an image of the given size, with one FaceInfo per face.
 * Whether any face was found is derived from the list, and equality covers the image size and
 * every face in order.
 */
package com.meetme.broadcast.event

class FaceDetectionEvent(
    val imageWidth: Int,
    val imageHeight: Int,
    val faces: List<FaceInfo>
) : StreamingEvent {

    /**
     * Computed once at construction from faces; an empty list gives false, and it is left out of
     * equals and hashCode since it follows from faces.
     */
    val isFaceDetected = faces.isNotEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaceDetectionEvent) return false

        if (imageWidth != other.imageWidth) return false
        if (imageHeight != other.imageHeight) return false
        if (faces != other.faces) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageWidth.hashCode()
        result = 31 * result + imageHeight.hashCode()
        result = 31 * result + faces.hashCode()
        return result
    }

    override fun toString(): String {
        return "FaceDetectionEvent(imageWidth=$imageWidth, imageHeight=$imageHeight, faces=$faces)"
    }

    /**
     * Position, size, a float percent and a distance for one detected face, compared by all six
     * fields.
     */
    class FaceInfo(
        val x: Int,
        val y: Int,
        val width: Int,
        val height: Int,
        val percent: Float,
        val distance: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FaceInfo) return false

            if (x != other.x) return false
            if (y != other.y) return false
            if (width != other.width) return false
            if (height != other.height) return false
            // Float compareTo treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which
            // agrees with the Float.hashCode used below.
            if (percent.compareTo(other.percent) != 0) return false
            if (distance != other.distance) return false

            return true
        }

        override fun hashCode(): Int {
            var result = x.hashCode()
            result = 31 * result + y.hashCode()
            result = 31 * result + width.hashCode()
            result = 31 * result + height.hashCode()
            result = 31 * result + percent.hashCode()
            result = 31 * result + distance.hashCode()
            return result
        }

        override fun toString(): String {
            return "FaceInfo(x=$x, y=$y, width=$width, height=$height, percent=$percent, distance=$distance)"
        }
    }
}
