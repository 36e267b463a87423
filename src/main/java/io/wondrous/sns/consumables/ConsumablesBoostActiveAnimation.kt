package io.wondrous.sns.consumables

/**
 * Object with no members or state.
 */
object ConsumablesBoostActiveAnimation
