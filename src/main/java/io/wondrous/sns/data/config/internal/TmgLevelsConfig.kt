/*
 * Exposes levels feature settings by reading keyed experiments from a ConfigContainer, with one
 * getter for each LevelsConfig property. The experiment keys and their defaults are shared
 * companion constants. Each getter reads the container again on every access, so values follow the
 * container instead of being fixed when the object is built. Only two values are derived: the
 * granted-XP background URL, which joins the asset base URL with a path for the given dpi size,
 * and the excluded gift modes, which are parsed into GiftSource values.
 */
package io.wondrous.sns.data.config.internal

import android.annotation.SuppressLint
import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.LevelsConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.model.levels.LevelGiftPillCategory
import io.wondrous.sns.data.tmg.TmgFullyQualifiedProductUrl

/**
 * The dpi size is used only to build the granted-XP background URL; when no container is passed,
 * an EmptyConfigContainer is read instead.
 */
class TmgLevelsConfig(
    private val dpiSize: TmgDpiSize,
    private val config: ConfigContainer = EmptyConfigContainer()
) : LevelsConfig {

    /**
     * Each boolean flag here is declared with BooleanVariant.OFF as its default variant.
     */
    companion object {
        val ASSET_BASE_URL: StringExperiment =
            stringExperimentOf("levels.assetsBaseUrl")
        val IS_ENABLED_FOR_STREAMER: BooleanExperiment =
            booleanExperimentOf("levels.streamer.enabled", BooleanVariant.OFF)
        @SuppressLint("ConfigSchemaMissing")
        val STREAMER_PROFILE_PLACEMENT_ENABLED: BooleanExperiment =
            booleanExperimentOf("levels.streamer.profilePlacementEnabled", BooleanVariant.OFF)
        val STREAMER_BROADCAST_END_ENABLED: BooleanExperiment =
            booleanExperimentOf("levels.streamer.endBroadcastPlacementEnabled", BooleanVariant.OFF)
        val IS_ENABLED_OVERFLOW_STREAMER_MENU_BUTTON: BooleanExperiment =
            booleanExperimentOf("levels.streamer.overflowMenuButtonEnabled", BooleanVariant.OFF)
        val IS_ENABLED_FOR_VIEWER: BooleanExperiment =
            booleanExperimentOf("levels.viewer.enabled", BooleanVariant.OFF)
        val IS_ENABLED_FOR_VIEWER_CHAT: BooleanExperiment =
            booleanExperimentOf("levels.viewer.chat.enabled", BooleanVariant.OFF)
        val IS_ENABLED_FOR_GIFT_BADGE: BooleanExperiment =
            booleanExperimentOf("levels.viewer.giftPill.enabled", BooleanVariant.OFF)
        /**
         * Defaults to a one-element list holding the category string of
         * LevelGiftPillCategory.DEFAULT.
         */
        val GRADIENT_PILL_CATEGORY_ENABLED: StringListExperiment =
            stringListExperimentOf(
                "levels.viewer.giftPill.useGradientPill",
                listOf(LevelGiftPillCategory.DEFAULT.category)
            )
        val VIEWER_PROFILE_PLACEMENT_ENABLED: BooleanExperiment =
            booleanExperimentOf("levels.viewer.profilePlacementEnabled", BooleanVariant.OFF)
        val VIEWER_PROFILE_PLACEMENT_FOR_STREAMER_ENABLED: BooleanExperiment =
            booleanExperimentOf("levels.viewer.streamerProfilePlacementEnabled", BooleanVariant.OFF)
        val IS_ENABLED_OVERFLOW_MENU_BUTTON: BooleanExperiment =
            booleanExperimentOf("levels.viewer.overflowMenuButtonEnabled", BooleanVariant.OFF)
        val IS_LEVEL_PROGRESS_IN_GIFT_ENABLED: BooleanExperiment =
            booleanExperimentOf("levels.viewer.giftMenuProgressEnabled", BooleanVariant.OFF)
        /**
         * Holds raw mode names that levelProgressInGiftMenuExcludedModes converts into GiftSource
         * values.
         */
        val IS_LEVEL_PROGRESS_IN_GIFT_EXCLUDED_MODES: StringListExperiment =
            stringListExperimentOf("levels.viewer.giftMenuProgressExcludedModes")
        val IS_GRANTED_XP_ENABLED: BooleanExperiment =
            booleanExperimentOf("levels.viewer.grantedXp.enabled", BooleanVariant.OFF)
        /**
         * Holds only a path, which grantedXpBgUrl prefixes with the ASSET_BASE_URL value.
         */
        val GRANTED_XP_BG_URL: StringExperiment = stringExperimentOf("levels.viewer.grantedXp.backgroundUrl")
    }

    override val assetBaseUrl: String?
        get() = ASSET_BASE_URL.getValue(config)

    /**
     * Returns a full URL only when both the base URL and the path are non-null and non-empty. For
     * example, a set path with an empty base URL yields null, not a relative path. A new
     * TmgFullyQualifiedProductUrl is built on each read, using this instance's dpiSize.
     */
    override val grantedXpBgUrl: String?
        get() {
            val baseUrl = ASSET_BASE_URL.getValue(config)
            val path = GRANTED_XP_BG_URL.getValue(config)
            return if (!baseUrl.isNullOrEmpty() && !path.isNullOrEmpty()) {
                TmgFullyQualifiedProductUrl(baseUrl, dpiSize).formatUrl(path)
            } else {
                null
            }
        }

    /**
     * Like every flag getter below, this evaluates the experiment against config again each time
     * the property is read.
     */
    override val enabledForStreamer: Boolean
        get() = IS_ENABLED_FOR_STREAMER.isOn(config)

    override val streamerProfileBadgeEnabled: Boolean
        get() = STREAMER_PROFILE_PLACEMENT_ENABLED.isOn(config)

    override val streamerBroadcastEndEnabled: Boolean
        get() = STREAMER_BROADCAST_END_ENABLED.isOn(config)

    override val enabledOverflowStreamerMenuButton: Boolean
        get() = IS_ENABLED_OVERFLOW_STREAMER_MENU_BUTTON.isOn(config)

    override val enabledForViewer: Boolean
        get() = IS_ENABLED_FOR_VIEWER.isOn(config)

    override val enabledForViewerChat: Boolean
        get() = IS_ENABLED_FOR_VIEWER_CHAT.isOn(config)

    override val enabledGiftLevelBadgeForViewer: Boolean
        get() = IS_ENABLED_FOR_GIFT_BADGE.isOn(config)

    override val giftPillGradientCategory: List<String>
        get() = GRADIENT_PILL_CATEGORY_ENABLED.getValue(config)

    override val viewerProfileBadgeEnabled: Boolean
        get() = VIEWER_PROFILE_PLACEMENT_ENABLED.isOn(config)

    override val viewerProfileBadgeForStreamerEnabled: Boolean
        get() = VIEWER_PROFILE_PLACEMENT_FOR_STREAMER_ENABLED.isOn(config)

    override val enabledOverflowMenuButton: Boolean
        get() = IS_ENABLED_OVERFLOW_MENU_BUTTON.isOn(config)

    override val enabledLevelProgressViewInGiftMenu: Boolean
        get() = IS_LEVEL_PROGRESS_IN_GIFT_ENABLED.isOn(config)

    /**
     * Names that GiftSource.fromString maps to null are dropped, so an unknown mode string is
     * skipped instead of failing. An empty config list gives an empty result.
     */
    override val levelProgressInGiftMenuExcludedModes: List<GiftSource>
        get() = IS_LEVEL_PROGRESS_IN_GIFT_EXCLUDED_MODES.getValue(config)
            .mapNotNull { GiftSource.fromString(it) }
            .toList()

    override val enabledViewerGrantedXp: Boolean
        get() = IS_GRANTED_XP_ENABLED.isOn(config)
}
