/*
 * Reads consumables feature settings from a ConfigContainer, one experiment key per setting, and
 * exposes them through the ConsumablesConfig interface. Properties declared with a getter re-read
 * the container on every access and build a new settings object each time. Properties assigned
 * with "=" are read once, when the instance is constructed. Tab-to-category lookup drives
 * allCategories: liveTabs supplies tab names, categoriesFor maps each one to its category list,
 * and the results are merged. The experiment keys live in the companion object, so every instance
 * reads the same keys.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.ConsumableUseItemUpsellConfig
import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.config.ConsumablesMenuBattleSkipConfig
import io.wondrous.sns.data.config.ConsumablesMenuBattleStreakSaverConfig
import io.wondrous.sns.data.config.ConsumablesMenuBuyButtonConfig
import io.wondrous.sns.data.config.ConsumablesMenuConfig
import io.wondrous.sns.data.config.ConsumablesMenuShoutoutConfig
import io.wondrous.sns.data.config.ConsumablesMysteryBoxConfig
import io.wondrous.sns.data.config.ConsumablesViewerConfig
import io.wondrous.sns.data.config.PurchaseConsumablesConfig
import io.wondrous.sns.data.config.UseBoostOnStreamerConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.longExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.tmg.TmgFullyQualifiedProductUrl
import io.wondrous.sns.economy.ProductUrl

/**
 * dpiSize is used only when building productUrl. When no container is passed, config is an
 * EmptyConfigContainer, so every value comes from what the experiments return for an empty
 * container.
 */
class TmgConsumablesConfig(
    private val dpiSize: TmgDpiSize,
    private val config: ConfigContainer = EmptyConfigContainer()
) : ConsumablesConfig {

    /**
     * A getter, so the container is queried on every read rather than once at construction.
     */
    override val streamerFeedbackEnabled: Boolean get() = STREAMER_ACTIVE_FEEDBACK_ENABLED.isOn(config)
    override val viewerFeedbackEnabled: Boolean get() = VIEWER_ACTIVE_FEEDBACK_ENABLED.isOn(config)

    override val viewerFeedbackLightingCount: Int get() = VIEWER_ACTIVE_FEEDBACK_LIGHTNING_ANIMATION_COUNT.getValue(config)
    /**
     * Builds a new ConsumablesViewerConfig on each access. useBoostOnStreamerEnabled and the
     * nested enabled flag come from two different keys, so they can disagree.
     */
    override val viewer: ConsumablesViewerConfig get() = ConsumablesViewerConfig(
        streamerTimedBoostActivatedHighlightEnabled = STREAMER_TIMED_BOOST_ACTIVATED_HIGHLIGHT_ENABLED.isOn(config),
        useBoostOnStreamerEnabled = VIEWER_USE_BOOST_ON_STREAMER_ENABLED.isOn(config),
        useBoostOnStreamerConfig = UseBoostOnStreamerConfig(
            enabled = ENABLED_VIEWER_USE_BOOST_ON_STREAMER.isOn(config),
            minVipTier = VIEWER_USE_BOOST_ON_STREAMER_MIN_VIP_TIER.getValue(config),
            minViewerLevelPoints = VIEWER_USE_BOOST_ON_STREAMER_MIN_VIEWER_LEVEL_POINTS.getValue(config)
        )
    )

    /**
     * Matching is exact and case-sensitive on the five literal tab ids. A null, unknown or
     * differently cased id, such as "Items", returns an empty list rather than failing.
     */
    override fun categoriesFor(tabId: String?): List<String> {
        return when (tabId) {
            "items" -> ITEMS_CATEGORIES.getValue(config)
            "testing" -> TESTING_CATEGORIES.getValue(config)
            "badges" -> BADGES_CATEGORIES.getValue(config)
            "mystery" -> MYSTERY_CATEGORIES.getValue(config)
            "key" -> KEY_CATEGORIES.getValue(config)
            else -> emptyList()
        }
    }

    /**
     * Tabs are mapped in liveTabs order, and toSet drops duplicates. With liveTabs ["items",
     * "badges", "shop"] and the listed lists, the result is {"item", "badge"}, because "shop" maps
     * to an empty list.
     */
    override val allCategories: Set<String> get() =
        liveTabs.flatMap { categoriesFor(it) }.toSet()

    /**
     * Null whenever assetsBaseUrl is null. Because assetsBaseUrl is fixed at construction, each
     * access wraps the same base URL in a new TmgFullyQualifiedProductUrl together with dpiSize.
     */
    override val productUrl: ProductUrl? get() =
        assetsBaseUrl?.let {
            TmgFullyQualifiedProductUrl(it, dpiSize)
        }

    /**
     * Read once during construction, unlike the getters. Later changes in the container do not
     * reach this value or productUrl.
     */
    override val assetsBaseUrl: String? = ASSETS_BASE_URL.getValue(config)

    /**
     * These four flags are also captured once at construction.
     */
    override val xpProgressBarEnabled: Boolean = XP_PROGRESS_BAR_ENABLED.isOn(config)
    override val spProgressBarEnabled: Boolean = SP_PROGRESS_BAR_ENABLED.isOn(config)
    override val timedBoostActivatedAnimationEnabled: Boolean = XP_TIMED_BOOST_ACTIVATED_ANIMATION_ENABLED.isOn(config)
    override val spBoostActivatedMessageEnabled: Boolean = SP_BOOST_ACTIVATED_MESSAGE_ENABLED.isOn(config)
    /**
     * MAX_AMOUNT_MULTI_USE is declared without a second argument. Here getValue is given a block
     * returning 10, and the result is captured at construction.
     */
    override val maxAmountMultiUse: Int = MAX_AMOUNT_MULTI_USE.getValue(config) { 10 }
    /**
     * The order of this list sets the order in which allCategories walks the tabs. Its entries
     * only yield categories if they match an id handled in categoriesFor.
     */
    override val liveTabs: List<String> get() = LIVE_TABS.getValue(config)
    /**
     * The key holds an Int, which is widened to Long here. For example, 3000 becomes 3000L.
     */
    override val mysteryBoxConfig: ConsumablesMysteryBoxConfig get() = ConsumablesMysteryBoxConfig(
        openNextDelayMillis = MYSTERY_BOX_OPEN_NEXT_DELAY.getValue(config).toLong()
    )

    override val purchaseConsumablesConfig: PurchaseConsumablesConfig get() = PurchaseConsumablesConfig(
        isEnabled = PURCHASE_CONSUMABLES_MENU_ENABLED.isOn(config)
    )

    /**
     * Builds a new menu config from five sub-configs on each access, reading every key again each
     * time.
     */
    override val consumablesMenuConfig: ConsumablesMenuConfig get() = ConsumablesMenuConfig(
        consumablesMenuBuyButtonConfig = ConsumablesMenuBuyButtonConfig(
            isEnabled = CONSUMABLES_MENU_BUY_BUTTON_ENABLED.isOn(config),
            isNewPillEnabled = CONSUMABLES_MENU_BUY_BUTTON_NEW_BADGE_ENABLED.isOn(config)
        ),
        consumableUseItemUpsellConfig = ConsumableUseItemUpsellConfig(
            isEnabled = CONSUMABLES_LOW_STOCK_UPSELL_ENABLED.isOn(config),
            lowStockThreshold = CONSUMABLES_LOW_STOCK_UPSELL_THRESHOLD.getValue(config)
        ),
        shoutoutsConfig = ConsumablesMenuShoutoutConfig(
            isEnabled = CONSUMABLES_MENU_SHOUTOUTS_ENABLED.isOn(config),
            imageUrl = CONSUMABLES_MENU_SHOUTOUTS_IMAGE_URL.getValue(config)
        ),
        battleSkipConfig = ConsumablesMenuBattleSkipConfig(
            isEnabled = CONSUMABLES_MENU_BATTLE_SKIP_ENABLED.isOn(config)
        ),
        battleStreakSaverConfig = ConsumablesMenuBattleStreakSaverConfig(
            isEnabled = CONSUMABLES_MENU_BATTLE_STREAK_SAVER_ENABLED.isOn(config)
        )
    )

    /**
     * Each constant pairs a config key with, where one is given, a second argument such as a list,
     * 6, 3000 or 5. These constants are shared by every instance of the class.
     */
    companion object {
        val VIEWER_ACTIVE_FEEDBACK_ENABLED = booleanExperimentOf(
            "consumables.viewerActiveItemFeedbackEnabled"
        )
        val STREAMER_ACTIVE_FEEDBACK_ENABLED = booleanExperimentOf(
            "consumables.streamerActiveItemFeedbackEnabled"
        )
        val VIEWER_ACTIVE_FEEDBACK_LIGHTNING_ANIMATION_COUNT = integerExperimentOf(
            "consumables.viewerActiveItemFeedbackAnimationCount", 6
        )
        // The value is a list of tab ids consumed by categoriesFor.
        val LIVE_TABS = stringListExperimentOf(
            "consumables.tabs.order.live",
            listOf("items")
        )
        // The five category keys below correspond one-to-one to the ids matched in categoriesFor.
        val ITEMS_CATEGORIES = stringListExperimentOf(
            "consumables.tabs.categories.items",
            listOf("item")
        )
        val TESTING_CATEGORIES = stringListExperimentOf(
            "consumables.tabs.categories.testing",
            listOf("test")
        )
        val BADGES_CATEGORIES = stringListExperimentOf(
            "consumables.tabs.categories.badges",
            listOf("badge")
        )
        val MYSTERY_CATEGORIES = stringListExperimentOf(
            "consumables.tabs.categories.mystery",
            listOf("mystery-box")
        )
        val KEY_CATEGORIES = stringListExperimentOf(
            "consumables.tabs.categories.key",
            listOf("unlockable")
        )
        val ASSETS_BASE_URL = stringExperimentOf(
            "consumables.assetsBaseUrl"
        )

        val SP_PROGRESS_BAR_ENABLED = booleanExperimentOf(
            "consumables.spProgressBarEnabled"
        )
        val XP_PROGRESS_BAR_ENABLED = booleanExperimentOf(
            "consumables.xpProgressBarEnabled"
        )
        val XP_TIMED_BOOST_ACTIVATED_ANIMATION_ENABLED = booleanExperimentOf(
            "consumables.timedBoostActivatedAnimationEnabled"
        )
        val STREAMER_TIMED_BOOST_ACTIVATED_HIGHLIGHT_ENABLED = booleanExperimentOf(
            "consumables.viewer.streamerTimedBoostActivatedHighlightEnabled"
        )

        val VIEWER_USE_BOOST_ON_STREAMER_ENABLED = booleanExperimentOf(
            "consumables.viewer.useBoostOnStreamerEnabled"
        )

        val ENABLED_VIEWER_USE_BOOST_ON_STREAMER = booleanExperimentOf(
            "consumables.viewer.useBoostOnStreamer.enabled"
        )

        // Declared as an integer experiment, whereas the viewer-level points threshold below is a
        // long experiment.
        val VIEWER_USE_BOOST_ON_STREAMER_MIN_VIP_TIER = integerExperimentOf(
            "consumables.viewer.useBoostOnStreamer.minVipTier"
        )

        val VIEWER_USE_BOOST_ON_STREAMER_MIN_VIEWER_LEVEL_POINTS = longExperimentOf(
            "consumables.viewer.useBoostOnStreamer.minViewerLevelPoints"
        )

        val SP_BOOST_ACTIVATED_MESSAGE_ENABLED = booleanExperimentOf(
            "consumables.spBoostActivatedMessageEnabled"
        )
        val MAX_AMOUNT_MULTI_USE = integerExperimentOf(
            "consumables.maxAmountMultiUse"
        )
        val MYSTERY_BOX_OPEN_NEXT_DELAY = integerExperimentOf(
            "consumables.mysteryBox.openNextDelayMillis", 3000
        )

        val PURCHASE_CONSUMABLES_MENU_ENABLED = booleanExperimentOf(
            "consumables.buyMenu.enabled"
        )

        val CONSUMABLES_MENU_BUY_BUTTON_ENABLED = booleanExperimentOf(
            "consumables.itemsMenu.buyItemsButton.enabled"
        )
        val CONSUMABLES_MENU_BUY_BUTTON_NEW_BADGE_ENABLED = booleanExperimentOf(
            "consumables.itemsMenu.buyItemsButton.newBadgeEnabled"
        )
        val CONSUMABLES_LOW_STOCK_UPSELL_ENABLED = booleanExperimentOf(
            "consumables.itemsMenu.lowStockUpsell.enabled"
        )
        // Passed to ConsumableUseItemUpsellConfig as lowStockThreshold, with 5 as the second
        // argument.
        val CONSUMABLES_LOW_STOCK_UPSELL_THRESHOLD = integerExperimentOf(
            "consumables.itemsMenu.lowStockUpsell.lowStockItemThreshold", 5
        )

        val CONSUMABLES_MENU_SHOUTOUTS_ENABLED = booleanExperimentOf(
            "consumables.itemsMenu.shoutouts.enabled"
        )
        // The {DPI_CLASS} placeholder is passed through unchanged. Nothing in this class
        // substitutes it, even though dpiSize is available here.
        val CONSUMABLES_MENU_SHOUTOUTS_IMAGE_URL = stringExperimentOf(
            "consumables.itemsMenu.shoutouts.imageUrl",
            "shoutout/icons/{DPI_CLASS}/shoutout.png"
        )

        val CONSUMABLES_MENU_BATTLE_SKIP_ENABLED = booleanExperimentOf(
            "consumables.itemsMenu.battleSkip.enabled"
        )

        val CONSUMABLES_MENU_BATTLE_STREAK_SAVER_ENABLED = booleanExperimentOf(
            "consumables.itemsMenu.battleStreakSaver.enabled"
        )
    }

}
