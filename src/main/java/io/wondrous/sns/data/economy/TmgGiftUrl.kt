/*
 * Builds gift image URLs from a normalized base URL, the DPI size value and a resource name.
 */
package io.wondrous.sns.data.economy

import io.wondrous.sns.api.tmg.common.TmgDpiSize

class TmgGiftUrl(
    private val url: String,
    private val dpiSize: TmgDpiSize
) : AbsTmgProductUrl() {

    /**
     * Recomputed through normalizeUrl on every read.
     */
    override val baseUrl: String
        get() = normalizeUrl(url)

    override fun formatUrl(baseUrl: String, path: String): String {
        return baseUrl + "/" + path
    }

    override fun formatUrl(path: String): String {
        return formatUrl(baseUrl, path)
    }

    override fun imageUrl(resourceName: String?): String? {
        // A null resource name gives null.
        return resourceName?.let { requiredImageUrl(it) }
    }

    override fun requiredImageUrl(resourceName: String): String {
        // The size value joins the base without a slash; only the resource name gets one.
        val formatUrl = formatUrl(baseUrl + dpiSize.sizeValue, resourceName)
        return formatUrl
    }
}
