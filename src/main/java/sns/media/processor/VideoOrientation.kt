/*
 * Groups rotation angles, stored as strings, by orientation: 90 or 270 is vertical, and 0 or 180
 * is horizontal.
 */
package sns.media.processor

enum class VideoOrientation(val rotationDegrees: List<String>) {
    VERTICAL(listOf("90", "270")),
    HORIZONTAL(listOf("0", "180"));

    companion object
}
