/*
 * Describes social-platform linking, with per-platform titles and username length limits.
 */
package io.wondrous.sns.data.config

interface SocialsConfig {

    val enabled: Boolean

    val platforms: List<String>

    fun getTitleForPlatform(platform: String): String

    fun getMaxUserNameLength(platform: String): Int

    /**
     * Nullable, so callers must handle a missing base URL.
     */
    val assetsBaseUrl: String?

    val isDeepLinksEnabled: Boolean

}
