/*
 * Immutable values for showing a balance: its text, icon, highlight flag and per-mode colors.
 */
package io.wondrous.sns.economy

import io.wondrous.sns.data.config.ModeColors

data class BalanceInfo(
    val iconResourceId: Int,
    val formattedBalance: String,
    val highlight: Boolean,
    val colors: ModeColors,
)
