/*
 * Immutable empty-balance customization settings that default to disabled, a default ModeColors
 * and a trigger value of zero.
 */
package io.wondrous.sns.data.config

data class EmptyBalanceCustomization(
    val enabled: Boolean = false,
    val colors: ModeColors = ModeColors(),
    val triggerValue: Int = 0
) {
    override fun toString() = "EmptyBalanceCustomization(enabled=$enabled, colors=$colors, triggerValue=$triggerValue)"
}
