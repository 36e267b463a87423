/*
 * Builds full product image URLs by joining a base URL to a resource path whose DPI token is
 * resolved with the configured image size. All entry points end in the two-argument formatUrl,
 * always using the base URL normalized at construction.
 */
package io.wondrous.sns.data.tmg

import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.api.tmg.common.resolveDpiToken
import io.wondrous.sns.data.economy.AbsTmgProductUrl

class TmgFullyQualifiedProductUrl(
    baseUrl: String,
    private val productImageSize: TmgDpiSize,
) : AbsTmgProductUrl() {
    override val baseUrl: String = normalizeUrl(baseUrl)

    override fun formatUrl(baseUrl: String, path: String): String {
        // Resolves the DPI token of the path with the configured product image size.
        val mapping = path.trimStart('/')
                .resolveDpiToken(productImageSize.sizeValue.toString())
        // Trimming both sides leaves exactly one slash at the join, so a base of "a/" and a path
        // of "/b" give "a/b".
        return "${baseUrl.trimEnd('/')}/$mapping"
    }

    override fun imageUrl(resourceName: String?): String? = resourceName
            ?.let { formatUrl(baseUrl, it) }

    override fun requiredImageUrl(resourceName: String) = formatUrl(baseUrl, resourceName)

    override fun formatUrl(path: String) = formatUrl(baseUrl, path)
}
