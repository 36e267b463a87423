/*
 * Builds asset URLs for economy products from a baseUrl that subclasses supply. Each asset kind
 * gets its own folder name appended to baseUrl, and a null resource name gives null.
 */
package io.wondrous.sns.data.economy

import io.wondrous.sns.economy.ProductUrl

abstract class AbsTmgProductUrl : ProductUrl {

    companion object {
        const val AUDIO_EXTENSION = ".ogg"
    }

    abstract val baseUrl: String

    /**
     * The folder is appended straight onto baseUrl, so baseUrl needs a trailing slash: "cdn/" and
     * "kiss" give folder "cdn/audio" and name "kiss.ogg".
     */
    override fun audioUrl(resourceName: String?): String? =
        resourceName?.let { formatUrl("${baseUrl}audio", "$resourceName$AUDIO_EXTENSION") }

    override fun thumbnailUrl(resourceName: String?): String? = imageUrl(resourceName)

    override fun lottieUrl(resourceName: String?): String? =
        resourceName?.let { requiredLottieUrl(resourceName) }

    override fun requiredLottieUrl(resourceName: String): String =
        formatUrl("${baseUrl}lottie", resourceName)

    override fun riveUrl(resourceName: String?): String? =
        resourceName?.let { requiredRiveUrl(resourceName) }

    open fun requiredRiveUrl(resourceName: String): String =
        formatUrl("${baseUrl}rive", resourceName)

    /**
     * Adds a slash only when one is missing: "cdn" becomes "cdn/", and "cdn/" stays as it is.
     */
    fun normalizeUrl(baseUrl: String): String = when {
        baseUrl.endsWith("/") -> baseUrl
        else -> "$baseUrl/"
    }

    abstract override fun formatUrl(url: String): String

    /**
     * Subclasses decide how a folder URL and a resource name are joined.
     */
    abstract fun formatUrl(baseUrl: String, resourceName: String): String
}
