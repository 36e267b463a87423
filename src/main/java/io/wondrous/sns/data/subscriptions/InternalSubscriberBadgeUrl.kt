/*
 * Builds subscriber badge image URLs from a pattern by filling its {size} and {name} placeholders
 * and passing dpiSize to resolveDpiToken; a null type gives no URL.
 */
package io.wondrous.sns.data.subscriptions

import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.api.tmg.common.resolveDpiToken
import sns.live.subs.data.SubscriberBadgeUrl

internal class InternalSubscriberBadgeUrl(
    private val pattern: String,
    private val dpiSize: TmgDpiSize,
) : SubscriberBadgeUrl {

    private fun createBadgeImageUrl(
        size: Int,
        type: String?,
    ): String? {
        // A null type returns null before any substitution, and the placeholders are filled in
        // order: {size}, then the DPI token, then {name}.
        return type?.let {
            pattern.replace("{size}", size.toString())
                .resolveDpiToken(dpiSize.sizeValue.toString())
                .replace("{name}", type)
        }
    }

    override fun create(type: String?, size: Int): String? {
        return createBadgeImageUrl(size, type)
    }
}
