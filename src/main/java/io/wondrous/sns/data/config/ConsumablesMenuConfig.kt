/*
 * Groups five separate consumables-menu settings objects into one immutable value, whose data
 * class equality compares all five nested configs.
 */
package io.wondrous.sns.data.config

data class ConsumablesMenuConfig(
    val consumablesMenuBuyButtonConfig: ConsumablesMenuBuyButtonConfig,
    val consumableUseItemUpsellConfig: ConsumableUseItemUpsellConfig,
    val shoutoutsConfig: ConsumablesMenuShoutoutConfig,
    val battleSkipConfig: ConsumablesMenuBattleSkipConfig,
    val battleStreakSaverConfig: ConsumablesMenuBattleStreakSaverConfig
)
