/*
 * Describes social-platform linking, with per-platform titles and username length limits.
 */
package io.wondrous.sns.data.config

interface SocialsConfig {

    val enabled: Boolean

    val platforms: List<String>

    fun getTitleForPlatform(platform: String): String

    fun getMaxUserNameLength(platform: String): Int

    /** The platform's logo, coloured or plain, sized for the screen; null without an assets base URL. */
    fun getImageUrlForPlatform(platform: String, colored: Boolean): String?

    /**
     * Nullable, so callers must handle a missing base URL.
     */
    val assetsBaseUrl: String?

    val isDeepLinksEnabled: Boolean

}
