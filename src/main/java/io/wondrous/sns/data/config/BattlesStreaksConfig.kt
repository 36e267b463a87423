/*
 * A single flag that turns battle streaks on or off.
 */
package io.wondrous.sns.data.config

data class BattlesStreaksConfig(
    val isEnabled: Boolean
)
