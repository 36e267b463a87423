/*
 * Declares conversions from a raw URL string to formatted, image, Rive, Lottie, audio and
 * thumbnail URLs; the required variants take and return non-null strings.
 */
package io.wondrous.sns.economy

interface ProductUrl {
    fun formatUrl(randomAccessUrl: String): String
    fun imageUrl(randomAccessUrl: String?): String?
    fun requiredImageUrl(randomAccessUrl: String): String
    fun riveUrl(randomAccessUrl: String?): String?
    fun lottieUrl(randomAccessUrl: String?): String?
    fun requiredLottieUrl(randomAccessUrl: String): String
    fun audioUrl(randomAccessUrl: String?): String?
    fun thumbnailUrl(randomAccessUrl: String?): String?
}
