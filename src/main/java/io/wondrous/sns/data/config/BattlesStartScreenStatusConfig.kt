/*
 * A single flag that turns the start screen's status section on or off.
 */
package io.wondrous.sns.data.config

data class BattlesStartScreenStatusConfig(
    val enabled: Boolean
)
