/*
 * Wraps a single enabled flag for the consumables menu battle-skip option.
 */
package io.wondrous.sns.data.config

data class ConsumablesMenuBattleSkipConfig(

    val isEnabled: Boolean
)
