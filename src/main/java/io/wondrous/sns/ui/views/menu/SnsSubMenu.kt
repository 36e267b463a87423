/*
 * A sub-menu built on SnsMenu whose item is the parent SnsMenuItem. Header setters are accepted
 * but ignored, returning this so calls can chain, while icon setters are forwarded to that item.
 */
package io.wondrous.sns.ui.views.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.SubMenu
import android.view.View

class SnsSubMenu internal constructor(context: Context, private val menuItem: SnsMenuItem): SnsMenu(context), SubMenu {

    override fun getItem(): MenuItem = menuItem
    override fun setHeaderTitle(titleRes: Int): SubMenu = this

    override fun setHeaderTitle(title: CharSequence?): SubMenu = this

    override fun setHeaderIcon(iconRes: Int): SubMenu = this

    override fun setHeaderIcon(icon: Drawable?): SubMenu = this

    override fun setHeaderView(view: View?): SubMenu = this

    /**
     * Sets the icon on the wrapped menu item, since the sub-menu holds no icon of its own.
     */
    override fun setIcon(iconRes: Int): SubMenu {
        menuItem.setIcon(iconRes)
        return this
    }

    override fun setIcon(icon: Drawable?): SubMenu {
        menuItem.setIcon(icon)
        return this
    }

    override fun clearHeader() = Unit
}
