/*
 * Base for menu entries that carry a title string resource, an icon drawable resource and a
 * navigation route; quantity is zero when the caller does not pass one.
 */
package io.wondrous.sns.toolsmenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute

open class GenericItem(
    @StringRes
    val titleStringResource: Int,
    @DrawableRes
    val iconDrawableResource: Int,
    val navigationRoute: NavigationRoute,
    val quantity: Int = 0,
    override val order: Int
) : ToolsMenuItem()
