/*
 * Reads social-media settings from a ConfigContainer and builds platform icon URLs. Fixed keys
 * live in the companion object, while the per-platform handle length and title use keys formed
 * from the platform name at call time. Icon URLs combine the configured base URL, the platform,
 * the device density size and a colored or mono file name.
 */
package io.wondrous.sns.data.config.internal

import android.annotation.SuppressLint

import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.SocialsConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

class TmgSocialsConfig(
    private val dpiSize: TmgDpiSize,
    private val config: ConfigContainer = EmptyConfigContainer()
) : SocialsConfig {

    companion object {
        /**
         * Declared without a default, so assetsBaseUrl may be null, and then
         * getImageUrlForPlatform returns null.
         */
        val SOCIALS_ASSETS_BASE_URL: StringExperiment = stringExperimentOf("socials.assetsBaseUrl")
        val SOCIAL_MEDIA_ENABLED: BooleanExperiment =
            booleanExperimentOf("live.socials.enabled", BooleanVariant.OFF)
        val SOCIAL_MEDIA_DEEP_LINK_ENABLED: BooleanExperiment =
            booleanExperimentOf("live.socials.enableDeepLinks", BooleanVariant.OFF)
        val SOCIAL_MEDIA_PLATFORMS: StringListExperiment =
            stringListExperimentOf("live.socials.platforms", emptyList())
    }

    override val assetsBaseUrl: String?
        get() = SOCIALS_ASSETS_BASE_URL.getValue(config)

    override val enabled: Boolean
        get() = SOCIAL_MEDIA_ENABLED.isOn(config)

    override val platforms: List<String>
        get() = SOCIAL_MEDIA_PLATFORMS.getValue(config)

    override val isDeepLinksEnabled: Boolean
        get() = SOCIAL_MEDIA_DEEP_LINK_ENABLED.isOn(config)

    /**
     * Example: base b, platform foo, colored true and sizeValue d give
     * b/foo/icons/d/logo_square_color.png.
     */
    override fun getImageUrlForPlatform(platform: String, colored: Boolean): String? {
        val assetsBaseUrl = assetsBaseUrl ?: return null

        val iconVariant = if (colored) {
            "logo_square_color.png"
        } else {
            "logo_square_mono.png"
        }

        val dpi = dpiSize.sizeValue
        return "$assetsBaseUrl/$platform/icons/$dpi/$iconVariant"
    }

    @SuppressLint("DynamicConfigKey")
    override fun getMaxUserNameLength(platform: String): Int {
        // For platform foo the key is socials.platforms.foo.maxHandleLength, and 50 is the
        // fallback when the config supplies no value.
        val key = "socials.platforms.$platform.maxHandleLength"
        return integerExperimentOf(key, 50).getValue(config)
    }

    @SuppressLint("DynamicConfigKey")
    override fun getTitleForPlatform(platform: String): String {
        val key = "socials.platforms.$platform.title"
        // No default is passed, so the non-null assertion throws if no title is configured for the
        // platform.
        return stringExperimentOf(key).getValue(config)!!
    }
}
