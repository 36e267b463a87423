/*
 * Wraps the status settings for the battles start screen.
 */
package io.wondrous.sns.data.config

data class BattlesStartScreenConfig(
    val statusConfig: BattlesStartScreenStatusConfig
)
