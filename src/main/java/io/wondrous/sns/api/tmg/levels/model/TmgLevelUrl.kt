/*
 * Builds level image URLs from a base URL and relative path.
 */
package io.wondrous.sns.api.tmg.levels.model

import io.wondrous.sns.api.tmg.common.resolveDpiToken

object TmgLevelUrl {

    /**
     * Returns null if either part is null.
     */
    fun formatUrl(baseUrl: String?, path: String?, dpi: String): String? =
        if (baseUrl != null && path != null) (baseUrl + "/" + path).resolveDpiToken(dpi) else null
}
