/*
 * Wraps a single enabled flag for the consumables menu battle streak saver.
 */
package io.wondrous.sns.data.config

data class ConsumablesMenuBattleStreakSaverConfig(

    val isEnabled: Boolean
)
