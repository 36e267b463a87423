/*
 * Named export resolutions, each with a width and height; for example, R720p is 1280 by 720.
 */
package sns.media.processor

enum class VideoExportQuality(internal val width: Int, internal val height: Int) {
    R480p(640, 480),
    R540p(960, 540),
    R720p(1280, 720),
    R1080p(1920, 1080),
    R2k(2560, 1440),
    R4k(3840, 2160);

    companion object
}
