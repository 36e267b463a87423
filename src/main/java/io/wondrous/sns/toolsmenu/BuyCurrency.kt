/*
 * Describes a currency purchase entry whose title, icon and balance text are all supplied by the
 * caller.
 */
package io.wondrous.sns.toolsmenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BuyCurrency(
    @StringRes
    val name: Int,
    @DrawableRes
    val icon: Int,
    val balance: String,
    override val order: Int
) : ToolsMenuItem()
