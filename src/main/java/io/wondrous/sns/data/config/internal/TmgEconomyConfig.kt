/*
 * Turns the flag and setting values held in a ConfigContainer into the economy settings that
 * EconomyConfig exposes. The companion object declares every flag with its key and default value.
 * Each overridden getter reads those flags again on every access, parses strings into colors and
 * enums, and builds fresh data objects, so nothing is cached and no call order is needed. The
 * master isEnabled flag gates cashout, gifts and free gifts. The legacy host config is only
 * consulted as the last fallback for the currency.
 */
package io.wondrous.sns.data.config.internal

import android.graphics.Color

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.EmptyBalanceCustomization
import io.wondrous.sns.data.config.HorizontalPosition
import io.wondrous.sns.data.config.LegacyHostAppConfig
import io.wondrous.sns.data.config.ModeColors
import io.wondrous.sns.data.config.OffersConfig
import io.wondrous.sns.data.config.PremiumConfig
import io.wondrous.sns.data.config.PurchaseConfig
import io.wondrous.sns.data.config.RechargeCustomization
import io.wondrous.sns.data.config.RechargeMenuItems
import io.wondrous.sns.data.config.RechargeScreenHeaderTitle
import io.wondrous.sns.data.config.ScrollBehavior
import io.wondrous.sns.data.config.SubscriptionsConfig
import io.wondrous.sns.data.config.VerticalPosition
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

/**
 * Holds no state besides the two constructor values. When no container is passed, every lookup
 * goes to a new EmptyConfigContainer.
 */
class TmgEconomyConfig(
    private val legacyHostConfig: LegacyHostAppConfig,
    private val config: ConfigContainer = EmptyConfigContainer()
) : EconomyConfig {

    /**
     * Each entry pairs a dotted key, grouped by feature, with the default that its experiment
     * helper falls back to. Entries built without a default can yield null, and the getters handle
     * that with fallbacks or nullable results.
     */
    companion object {
        /**
         * These hex strings are also the fallback input to Color.parseColor in
         * rechargeCustomization, so they must stay strings that parseColor accepts or that
         * fallback would throw too.
         */
        private const val EMPTY_BALANCE_DEFAULT_COLOR_DARK_MODE = "#DE5F5F"
        private const val EMPTY_BALANCE_DEFAULT_COLOR_LIGHT_MODE = "#E04544"

        val FORCE_REFRESH_BALANCE_ON_DISPLAY = booleanExperimentOf("economy.refreshBalanceOnDisplay", BooleanVariant.OFF)

        val ENABLED = booleanExperimentOf("economy.enabled", BooleanVariant.OFF)

        val GIFTS_ENABLED = booleanExperimentOf("economy.gifts.enabled", BooleanVariant.OFF)

        val FREE_GIFTS_ENABLED = booleanExperimentOf("economy.gifts.freeGifts.enabled", BooleanVariant.OFF)

        val GIFTS_IN_CHAT_ENABLED = booleanExperimentOf("economy.gifts.giftsInChat.enabled", BooleanVariant.OFF)

        val CASHOUT_ENABLED = booleanExperimentOf("economy.cashout.enabled", BooleanVariant.OFF)

        val PAYMENT_PRODUCT_ASSETS_BASE_URL = stringExperimentOf("economy.payments.assetsBaseUrl")

        val OFFERS_CONFIG_ENABLED = booleanExperimentOf("economy.purchase.offers.enabled", BooleanVariant.OFF)

        /**
         * The default is 60 * 1000 = 60,000. purchaseConfig turns it into a Long for
         * tooltipAutoDismissMs.
         */
        val OFFERS_CONFIG_AUTO_DISMISS = integerExperimentOf("economy.purchase.offers.tooltipAutoDismiss", 60 * 1000)

        val OFFERS_CONFIG_INVENTORY_KEY_PREFIX = stringExperimentOf("economy.purchase.offers.inventoryKeyPrefix")

        /**
         * Unlike the auto-dismiss entry, no default is given here. The value is still converted
         * with toLong in purchaseConfig.
         */
        val OFFERS_CONFIG_MINIMUM_EXPIRY_TIME_LEFT = integerExperimentOf("economy.purchase.offers.minimumExpiryTimeLeftMs")

        /**
         * The default is 5 * 60 * 1000 = 300,000, passed unchanged as a Long to catalogCacheTtl.
         */
        val PURCHASE_CATALOG_CACHE_TTL = integerExperimentOf("economy.purchase.catalogCacheTtl", 5 * 60 * 1000)

        /**
         * This is the only boolean flag in the companion that defaults to ON.
         */
        val FORMAT_PRODUCT_VALUE_ENABLED = booleanExperimentOf("economy.payments.formatProductValueEnabled", BooleanVariant.ON)

        val RECHARGE_SCREEN_HEADER_TITLE = stringExperimentOf("economy.payments.rechargeScreenHeaderTitle")

        val DEFAULT_CURRENCY_ID = stringExperimentOf("economy.currency.id")

        val IS_PREMIUM_SUBSCRIPTIONS_ENABLED = booleanExperimentOf("economy.purchase.subscriptions.premium.enabled", BooleanVariant.OFF)

        /**
         * defaultCurrencyCode still reads this key as its second fallback, so removing it would
         * skip straight to the legacy host currency.
         */
        @Deprecated("Use DEFAULT_CURRENCY_ID instead")
        val DEFAULT_CURRENCY_CODE = stringExperimentOf("economy.currency.code")

        val RECHARGE_CUSTOMIZATION_EMPTY_BALANCE_ENABLED = booleanExperimentOf("economy.customization.emptyBalance.enabled", BooleanVariant.OFF)

        val RECHARGE_CUSTOMIZATION_EMPTY_BALANCE_COLOR_LIGHT_MODE = stringExperimentOf("economy.customization.emptyBalance.colors.lightMode", EMPTY_BALANCE_DEFAULT_COLOR_LIGHT_MODE)

        val RECHARGE_CUSTOMIZATION_EMPTY_BALANCE_COLOR_DARK_MODE = stringExperimentOf("economy.customization.emptyBalance.colors.darkMode", EMPTY_BALANCE_DEFAULT_COLOR_DARK_MODE)

        /**
         * The default of 0 is passed into EmptyBalanceCustomization without any checks.
         */
        val RECHARGE_CUSTOMIZATION_EMPTY_BALANCE_TRIGGER_VALUE = integerExperimentOf("economy.customization.emptyBalance.triggerValue", 0)

        val RECHARGE_CUSTOMIZATION_ITEMS_NEW_UI_ENABLED = booleanExperimentOf("economy.customization.rechargeMenuItems.enabled", BooleanVariant.OFF)

        val RECHARGE_LIST_LAYOUT_ENABLED = booleanExperimentOf("economy.customization.rechargeMenu.listLayoutEnabled", BooleanVariant.OFF)

        val RECHARGE_LIST_LAYOUT_VISIBLE_ITEMS_COUNT = integerExperimentOf("economy.customization.rechargeMenu.listLayoutVisibleItemsCount", 4)

        /**
         * The default "paginate" is the same result mapToBehavior gives for unknown strings, so
         * unset and misspelled values both paginate.
         */
        val RECHARGE_LAYOUT_SCROLL_BEHAVIOR = stringExperimentOf("economy.customization.rechargeMenu.scrollBehavior", "paginate")

        val RECHARGE_LIST_PERCENTAGE_OFF_POSITION = stringExperimentOf("economy.customization.rechargeMenuItems.list.percentageOffPosition", "bottom")

        /**
         * The default here is "top", while the other vertical position keys default to "bottom".
         * Changing it would move the strikethrough for users with no configured value.
         */
        val RECHARGE_LIST_STRIKETHROUGH_POSITION = stringExperimentOf("economy.customization.rechargeMenuItems.list.strikethroughPosition", "top")

        val RECHARGE_GRID_UPSELL_CALLOUT_POSITION = stringExperimentOf("economy.customization.rechargeMenuItems.grid.upsellCalloutPosition", "bottom")

        val RECHARGE_LIST_UPSELL_CALLOUT_POSITION = stringExperimentOf("economy.customization.rechargeMenuItems.list.upsellCalloutPosition", "bottom")

        val RECHARGE_GRID_VALUE_ADD_POSITION = stringExperimentOf("economy.customization.rechargeMenuItems.grid.valueAddPosition", "right")

        val RECHARGE_IDLE_ANIMATION_START_DELAY_SECONDS = integerExperimentOf("economy.customization.rechargeMenuItems.idleAnimationStartDelaySeconds", 5)

        val RECHARGE_IDLE_ANIMATION_REPEAT_COUNT = integerExperimentOf("economy.customization.rechargeMenuItems.idleAnimationRepeatCount", 3)
    }

    /**
     * Takes the first non-null value from the ID key, then the deprecated code key, then the host
     * app. For example, if only economy.currency.code is set, that value wins over giftCurrency().
     */
    override val defaultCurrencyCode: String get() {
        return DEFAULT_CURRENCY_ID.getValue(config) ?: DEFAULT_CURRENCY_CODE.getValue(config) ?: legacyHostConfig.giftCurrency()
    }

    override val invalidateBalanceOnDisplay: Boolean get() {
        return FORCE_REFRESH_BALANCE_ON_DISPLAY.isOn(config)
    }

    override val paymentProductAssetsBaseUrl: String? get() {
        return PAYMENT_PRODUCT_ASSETS_BASE_URL.getValue(config)
    }

    /**
     * Builds a new PurchaseConfig on each read, widening the Int experiment values to Long for the
     * millisecond and TTL fields.
     */
    override val purchaseConfig: PurchaseConfig get() {
        return PurchaseConfig(
            offersConfig = OffersConfig(
                isEnabled = OFFERS_CONFIG_ENABLED.isOn(config),
                inventoryKeyPrefix = OFFERS_CONFIG_INVENTORY_KEY_PREFIX.getValue(config),
                tooltipAutoDismissMs = OFFERS_CONFIG_AUTO_DISMISS.getValue(config).toLong(),
                minimumExpiryTimeLeftMs = OFFERS_CONFIG_MINIMUM_EXPIRY_TIME_LEFT.getValue(config).toLong()
            ),
            catalogCacheTtl = PURCHASE_CATALOG_CACHE_TTL.getValue(config).toLong(),
            subscriptionsConfig = subscriptionsConfig(),
        )
    }

    /**
     * Assembles the whole recharge customization tree from about a dozen flags on every access.
     * Callers that read it repeatedly get separate but equal-valued objects, as long as the config
     * does not change.
     */
    override val rechargeCustomization: RechargeCustomization get() {
        val emptyBalanceEnabled = RECHARGE_CUSTOMIZATION_EMPTY_BALANCE_ENABLED.isOn(config)

        val colorLightMode = RECHARGE_CUSTOMIZATION_EMPTY_BALANCE_COLOR_LIGHT_MODE.getValue(config)
        // Color.parseColor throws for strings it cannot parse, such as "#12" or an empty string,
        // and the catch then falls back to the built-in default, so a bad config never crashes
        // this getter.
        val lightModeColor = try {
           Color.parseColor(colorLightMode)
        } catch (e: Exception) {
            Color.parseColor(EMPTY_BALANCE_DEFAULT_COLOR_LIGHT_MODE)
        }

        val colorDarkMode = RECHARGE_CUSTOMIZATION_EMPTY_BALANCE_COLOR_DARK_MODE.getValue(config)
        val darkModeColor = try {
            Color.parseColor(colorDarkMode)
        } catch (e: Exception) {
            Color.parseColor(EMPTY_BALANCE_DEFAULT_COLOR_DARK_MODE)
        }

        val emptyBalanceColors = ModeColors(lightModeColor, darkModeColor)

        val emptyBalanceTriggerValue = RECHARGE_CUSTOMIZATION_EMPTY_BALANCE_TRIGGER_VALUE.getValue(config)

        val emptyBalanceCustomization = EmptyBalanceCustomization(
            enabled = emptyBalanceEnabled,
            colors = emptyBalanceColors,
            triggerValue = emptyBalanceTriggerValue
        )

        // The same new-UI flag is read again at the list layout step below, so turning it off also
        // disables the list layout.
        val isItemsNewUiEnabled = RECHARGE_CUSTOMIZATION_ITEMS_NEW_UI_ENABLED.isOn(config)
        val listPercentageOffPosition =
            mapToVerticalPosition(RECHARGE_LIST_PERCENTAGE_OFF_POSITION.getValue(config))
        val listStrikethroughPosition =
            mapToVerticalPosition(RECHARGE_LIST_STRIKETHROUGH_POSITION.getValue(config))
        val listUpsellCalloutPosition =
            mapToVerticalPosition(RECHARGE_LIST_UPSELL_CALLOUT_POSITION.getValue(config))
        val gridUpsellCalloutPosition =
            mapToVerticalPosition(RECHARGE_GRID_UPSELL_CALLOUT_POSITION.getValue(config))
        val gridValueAddPosition =
            mapToHorizontalPosition(RECHARGE_GRID_VALUE_ADD_POSITION.getValue(config))

        // The arguments are positional, so their order must match the RechargeMenuItems
        // constructor. Swapping two positions of the same type would compile without error.
        val rechargeItems = RechargeMenuItems(
            isItemsNewUiEnabled,
            listPercentageOffPosition,
            listStrikethroughPosition,
            listUpsellCalloutPosition,
            gridUpsellCalloutPosition,
            gridValueAddPosition
        )

        // The list layout is on only when both flags are on. For example, listLayoutEnabled ON
        // with the new-UI flag OFF gives false.
        val isListLayoutEnabled = RECHARGE_LIST_LAYOUT_ENABLED.isOn(config) &&
                RECHARGE_CUSTOMIZATION_ITEMS_NEW_UI_ENABLED.isOn(config)
        // The count (default 4) is passed on even when the list layout is disabled.
        val listLayoutVisibleItemsCount = RECHARGE_LIST_LAYOUT_VISIBLE_ITEMS_COUNT.getValue(config)

        val idleAnimationStartDelaySeconds =
            RECHARGE_IDLE_ANIMATION_START_DELAY_SECONDS.getValue(config)
        val idleAnimationRepeatCount = RECHARGE_IDLE_ANIMATION_REPEAT_COUNT.getValue(config)

        // Unknown or missing strings become PAGINATE.
        val scrollBehavior = mapToBehavior(RECHARGE_LAYOUT_SCROLL_BEHAVIOR.getValue(config))

        return RechargeCustomization(
            emptyBalanceCustomization = emptyBalanceCustomization,
            rechargeMenuItems = rechargeItems,
            listLayoutEnabled = isListLayoutEnabled,
            listLayoutVisibleItemsCount = listLayoutVisibleItemsCount,
            itemIdleAnimationDelaySeconds = idleAnimationStartDelaySeconds,
            itemIdleAnimationRepeatCount = idleAnimationRepeatCount,
            layoutScrollBehavior = scrollBehavior
        )
    }

    /**
     * Any name that is missing or unrecognized falls back to REFILL in the mapper below.
     */
    override val rechargeScreenHeaderTitle: RechargeScreenHeaderTitle get() {
        val configName = RECHARGE_SCREEN_HEADER_TITLE.getValue(config)
        return configNameToRechargeScreenHeaderTitle(configName)
    }

    /**
     * Needs both the master economy flag and the cashout flag. Cashout ON with the economy flag
     * OFF gives false.
     */
    override val isCashoutEnabled: Boolean get() {
        return isEnabled && CASHOUT_ENABLED.isOn(config)
    }

    override val isEnabled: Boolean get() {
        return ENABLED.isOn(config)
    }

    override val isFormatProductValueEnabled: Boolean get() {
        return FORMAT_PRODUCT_VALUE_ENABLED.isOn(config)
    }

    /**
     * Same gating as cashout: the free gifts flag alone is not enough.
     */
    override val isFreeGiftsEnabled: Boolean get() {
        return isEnabled && FREE_GIFTS_ENABLED.isOn(config)
    }

    override val isGiftsEnabled: Boolean get() {
        return isEnabled && GIFTS_ENABLED.isOn(config)
    }

    /**
     * Unlike gifts, free gifts and cashout, this reads only its own flag and ignores isEnabled.
     */
    override val isGiftsInChatEnabled: Boolean get() {
        return GIFTS_IN_CHAT_ENABLED.isOn(config)
    }

    /**
     * Matching is exact and case-sensitive. "buy" gives BUY, but "Buy", "BUY" or null all fall
     * through to REFILL, the same result as an explicit "refill".
     */
    private fun configNameToRechargeScreenHeaderTitle(name: String?): RechargeScreenHeaderTitle {
        return when(name) {
            "refill" -> RechargeScreenHeaderTitle.REFILL
            "reload" -> RechargeScreenHeaderTitle.RELOAD
            "recharge" -> RechargeScreenHeaderTitle.RECHARGE
            "buy" -> RechargeScreenHeaderTitle.BUY
            "purchase" -> RechargeScreenHeaderTitle.PURCHASE
            else -> RechargeScreenHeaderTitle.REFILL
        }
    }

    /**
     * "paginate" is listed explicitly even though the else branch returns the same value. Only the
     * exact lowercase "scroll" switches the behavior.
     */
    private fun mapToBehavior(value: String?): ScrollBehavior {
        return when(value) {
            "paginate" -> ScrollBehavior.PAGINATE
            "scroll" -> ScrollBehavior.SCROLL
            else -> ScrollBehavior.PAGINATE
        }
    }

    /**
     * Any value other than "left" or "none" becomes RIGHT. For example, "center" or null both give
     * RIGHT, matching the "right" default of the grid value-add key.
     */
    private fun mapToHorizontalPosition(position: String?): HorizontalPosition {
        return when(position) {
            "left" -> HorizontalPosition.LEFT
            "none" -> HorizontalPosition.NONE
            else -> HorizontalPosition.RIGHT
        }
    }

    /**
     * Any value other than "top" or "none" becomes BOTTOM, so "middle", "Top" or null all give
     * BOTTOM.
     */
    private fun mapToVerticalPosition(position: String?): VerticalPosition {
        return when(position) {
            "top" -> VerticalPosition.TOP
            "none" -> VerticalPosition.NONE
            else -> VerticalPosition.BOTTOM
        }
    }

    /**
     * Only the premium flag feeds the subscriptions config. The object is rebuilt on every
     * purchaseConfig read.
     */
    private fun subscriptionsConfig(): SubscriptionsConfig =
        SubscriptionsConfig(
            PremiumConfig(IS_PREMIUM_SUBSCRIPTIONS_ENABLED.isOn(config))
        )
}
