/*
 * Implements PushNotificationsConfig by reading companion descriptors against the injected
 * ConfigContainer. isEnabled is a single switch. favoritesConfig gathers twenty-two reads into a
 * new FavoritesPushNotificationsConfig on each get, converting day and second counts to
 * milliseconds with TimeUnit. Nothing is cached, so a caller that holds on to the returned object
 * keeps one consistent set of values.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.FavoritesPushNotificationsConfig
import io.wondrous.sns.data.config.PushNotificationsConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import java.util.concurrent.TimeUnit

/**
 * Push notification settings read from the config; day counts become milliseconds, as do the
 * toast's second counts. Every read goes to [config] again.
 */
class TmgPushNotificationsConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : PushNotificationsConfig {

    /**
     * Read on its own; favoritesConfig doesn't consult it, so the favorites values come back as
     * configured even when this switch is off.
     */
    override val isEnabled: Boolean
        get() = ENABLED.isOn(config)

    /**
     * Day counts go through toLong before TimeUnit.DAYS.toMillis, so 3 days gives 259,200,000 ms
     * and 0 gives 0. Toast seconds use TimeUnit.SECONDS, so 5 gives 5,000. Even the largest Int
     * day count stays within Long's range after conversion, and a negative count stays negative.
     * The two copy versions are passed through without conversion.
     */
    override val favoritesConfig: FavoritesPushNotificationsConfig
        get() = FavoritesPushNotificationsConfig(
            isToggleIconEnabled = TOGGLE_ICON_ENABLED.isOn(config),
            isIconTooltipEnabled = ICON_TOOLTIP_ENABLED.isOn(config),
            isIconDisabledStateTooltipEnabled = ICON_DISABLED_STATE_TOOLTIP_ENABLED.isOn(config),
            isMenuEnabled = MENU_ENABLED.isOn(config),
            isMenuTooltipEnabled = MENU_TOOLTIP_ENABLED.isOn(config),
            isFavoritesPageNagCardEnabled = FAVORITES_PAGE_NAG_CARD_ENABLED.isOn(config),
            isFavoritesTabNagCardEnabled = FAVORITES_TAB_NAG_CARD_ENABLED.isOn(config),
            pageDisplayDaysInMillis = TimeUnit.DAYS.toMillis(PAGE_DISPLAY_DAYS.getValue(config).toLong()),
            pageHiddenDaysInMillis = TimeUnit.DAYS.toMillis(PAGE_HIDDEN_DAYS.getValue(config).toLong()),
            pageCloseButtonEnabled = PAGE_CLOSE_BUTTON_ENABLED.isOn(config),
            tabDisplayDaysInMillis = TimeUnit.DAYS.toMillis(TAB_DISPLAY_DAYS.getValue(config).toLong()),
            tabHiddenDaysInMillis = TimeUnit.DAYS.toMillis(TAB_HIDDEN_DAYS.getValue(config).toLong()),
            tabCloseButtonEnabled = TAB_CLOSE_BUTTON_ENABLED.isOn(config),
            isTakeoverOffStateScreenEnabled = TAKEOVER_OFF_STATE_SCREEN_ENABLED.isOn(config),
            nagCardCopyVersion = NAG_CARD_COPY_VERSION.getValue(config),
            takeoverScreenCopyVersion = TAKEOVER_SCREEN_COPY_VERSION.getValue(config),
            broadcastNagToastEnabled = BROADCAST_NAG_TOAST_ENABLED.isOn(config),
            broadcastNagToastDisplayTimeInMillis = TimeUnit.SECONDS.toMillis(BROADCAST_NAG_TOAST_DISPLAY_TIME_SECONDS.getValue(config).toLong()),
            broadcastNagToastDelayTimeInMillis = TimeUnit.SECONDS.toMillis(BROADCAST_NAG_TOAST_DELAY_TIME_SECONDS.getValue(config).toLong()),
            profileToggleIconEnabled = PROFILE_TOGGLE_ICON_ENABLED.isOn(config),
            profileToggleIconTooltipEnabled = PROFILE_TOGGLE_ICON_TOOLTIP_ENABLED.isOn(config),
            profileToggleIconDisabledStateTooltipEnabled = PROFILE_TOGGLE_ICON_DISABLED_STATE_TOOLTIP_ENABLED.isOn(config)
        )

    /**
     * Every key sits under "live.pushNotifications", and every key except ENABLED's is in its
     * "favorites" branch. Each descriptor is created once, with the class.
     */
    companion object {
        // Declared OFF, like every boolean descriptor here.
        private val ENABLED = booleanExperimentOf("live.pushNotifications.enabled", BooleanVariant.OFF)
        private val TOGGLE_ICON_ENABLED = booleanExperimentOf("live.pushNotifications.favorites.toggleIconEnabled", BooleanVariant.OFF)
        private val ICON_TOOLTIP_ENABLED = booleanExperimentOf("live.pushNotifications.favorites.iconTooltipEnabled", BooleanVariant.OFF)
        private val ICON_DISABLED_STATE_TOOLTIP_ENABLED = booleanExperimentOf("live.pushNotifications.favorites.iconDisabledStateTooltipEnabled", BooleanVariant.OFF)
        private val MENU_ENABLED = booleanExperimentOf("live.pushNotifications.favorites.menuEnabled", BooleanVariant.OFF)
        private val MENU_TOOLTIP_ENABLED = booleanExperimentOf("live.pushNotifications.favorites.menuTooltipEnabled", BooleanVariant.OFF)
        private val FAVORITES_PAGE_NAG_CARD_ENABLED = booleanExperimentOf("live.pushNotifications.favorites.favoritesPageNagCardEnabled", BooleanVariant.OFF)
        private val FAVORITES_TAB_NAG_CARD_ENABLED = booleanExperimentOf("live.pushNotifications.favorites.favoritesTabNagCardEnabled", BooleanVariant.OFF)
        // Like PAGE_HIDDEN_DAYS and the two tab counts, this is a day count declared as 0 that
        // favoritesConfig converts to milliseconds.
        private val PAGE_DISPLAY_DAYS = integerExperimentOf("live.pushNotifications.favorites.pageDisplayDays", 0)
        private val PAGE_HIDDEN_DAYS = integerExperimentOf("live.pushNotifications.favorites.pageHiddenDays", 0)
        private val PAGE_CLOSE_BUTTON_ENABLED = booleanExperimentOf("live.pushNotifications.favorites.pageCloseButtonEnabled", BooleanVariant.OFF)
        private val TAB_DISPLAY_DAYS = integerExperimentOf("live.pushNotifications.favorites.tabDisplayDays", 0)
        private val TAB_HIDDEN_DAYS = integerExperimentOf("live.pushNotifications.favorites.tabHiddenDays", 0)
        private val TAB_CLOSE_BUTTON_ENABLED = booleanExperimentOf("live.pushNotifications.favorites.tabCloseButtonEnabled", BooleanVariant.OFF)
        private val TAKEOVER_OFF_STATE_SCREEN_ENABLED = booleanExperimentOf("live.pushNotifications.favorites.takeoverOffStateScreenEnabled", BooleanVariant.OFF)
        // Copy versions are declared as 1 and passed on as plain integers.
        private val NAG_CARD_COPY_VERSION = integerExperimentOf("live.pushNotifications.favorites.nagCardCopyVersion", 1)
        private val TAKEOVER_SCREEN_COPY_VERSION = integerExperimentOf("live.pushNotifications.favorites.takeoverScreenCopyVersion", 1)
        private val BROADCAST_NAG_TOAST_ENABLED = booleanExperimentOf("live.pushNotifications.favorites.broadcastNagToastEnabled", BooleanVariant.OFF)
        // This and the delay below are second counts declared as 0, converted with
        // TimeUnit.SECONDS in favoritesConfig.
        private val BROADCAST_NAG_TOAST_DISPLAY_TIME_SECONDS = integerExperimentOf("live.pushNotifications.favorites.broadcastNagToastDisplayTimeSeconds", 0)
        private val BROADCAST_NAG_TOAST_DELAY_TIME_SECONDS = integerExperimentOf("live.pushNotifications.favorites.broadcastNagToastDelayTimeSeconds", 0)
        // The three profile toggle-icon switches are read independently of TOGGLE_ICON_ENABLED,
        // and nothing here ties one switch to another.
        private val PROFILE_TOGGLE_ICON_ENABLED = booleanExperimentOf("live.pushNotifications.favorites.profileToggleIconEnabled", BooleanVariant.OFF)
        private val PROFILE_TOGGLE_ICON_TOOLTIP_ENABLED = booleanExperimentOf("live.pushNotifications.favorites.profileToggleIconTooltipEnabled", BooleanVariant.OFF)
        private val PROFILE_TOGGLE_ICON_DISABLED_STATE_TOOLTIP_ENABLED = booleanExperimentOf("live.pushNotifications.favorites.profileToggleIconDisabledStateTooltipEnabled", BooleanVariant.OFF)
    }
}
