/*
 * Holds two flags: whether the buy button and its new pill are enabled.
 */
package io.wondrous.sns.data.config

data class ConsumablesMenuBuyButtonConfig(val isEnabled: Boolean, val isNewPillEnabled: Boolean)
