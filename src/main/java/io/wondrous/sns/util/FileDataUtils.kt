/*
 * Sorts lowercase file extensions into media types. Matching is exact and case-sensitive, so "PNG"
 * yields "unknown".
 */
package io.wondrous.sns.util

fun String.isPhotoFile(): Boolean {
    return equals("png") ||
        equals("jpg") ||
        equals("jpeg") ||
        equals("bmp")
}

fun String.isVideoFile(): Boolean {
    return equals("mp4") ||
        equals("mov") ||
        equals("mpeg") ||
        equals("avi") ||
        equals("gif")
}

fun String.getMediaType(): String {
    return when {
        isPhotoFile() -> "image"
        isVideoFile() -> "video"
        equals("m3u8") -> "playlist"
        else -> "unknown"
    }
}

/**
 * Uses binary megabytes, so 5 gives 5 × 1048576 = 5242880 bytes.
 */
fun getMegabyteToByte(value: Long) = value * 1024 * 1024
