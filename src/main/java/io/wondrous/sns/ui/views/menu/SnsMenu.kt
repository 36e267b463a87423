/*
 * Implements android.view.Menu as a plain list of SnsMenuItem objects, so menu XML can be inflated
 * into it and its items read back. Inflation in the constructor feeds items through add and
 * addSubMenu, which both build an SnsMenuItem and append it to menuItems. Items keep insertion
 * order until reorder hides and sorts them by a caller-given id list. Lookups by id act on the
 * first match.
 */
package io.wondrous.sns.ui.views.menu

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.SubMenu
import androidx.annotation.MenuRes

open class SnsMenu(
        @JvmField val context: Context,
        @MenuRes menuResId: Int = Menu.NONE,
) : Menu {

    /**
     * Backing list for all Menu calls; its order is what getItem and size expose, and reorder
     * sorts it in place.
     */
    @JvmField
    val menuItems = ArrayList<SnsMenuItem>()

    /**
     * Must run after menuItems is initialised, because inflation calls back into add and
     * addSubMenu; Menu.NONE (0) as the resource id means start empty.
     */
    init {
        if (menuResId != Menu.NONE) {
            MenuInflater(context).inflate(menuResId, this)
        }
    }

    override fun add(titleRes: Int): MenuItem {
        return add(context.getString(titleRes))
    }

    override fun add(title: CharSequence?): MenuItem {
        return add(Menu.NONE, Menu.NONE, Menu.NONE, title)
    }

    override fun add(groupId: Int, itemId: Int, order: Int, titleRes: Int): MenuItem {
        return add(groupId, itemId, order, context.getString(titleRes))
    }

    /**
     * All add overloads end here; order is only stored on the item, so the new item is appended at
     * the end whatever its order.
     */
    override fun add(groupId: Int, itemId: Int, order: Int, title: CharSequence?): MenuItem {
        return SnsMenuItem(
                context = context,
                groupId = groupId,
                itemId = itemId,
                order = order,
                title = title
        ).also(menuItems::add)
    }

    override fun addIntentOptions(groupId: Int, itemId: Int, order: Int, caller: ComponentName?, specifics: Array<out Intent>?, intent: Intent?, flags: Int, outSpecificItems: Array<out MenuItem>?): Int {
        return 0
    }

    override fun addSubMenu(titleRes: Int): SubMenu {
        return addSubMenu(context.getString(titleRes))
    }

    override fun addSubMenu(title: CharSequence?): SubMenu {
        return addSubMenu(Menu.NONE, Menu.NONE, Menu.NONE, title)
    }

    override fun addSubMenu(groupId: Int, itemId: Int, order: Int, titleRes: Int): SubMenu {
        return addSubMenu(groupId, itemId, order, context.getString(titleRes))
    }

    /**
     * Returns the submenu as Menu requires, but stores the backing item in menuItems, so size and
     * getItem count it like any other entry.
     */
    override fun addSubMenu(groupId: Int, itemId: Int, order: Int, title: CharSequence?): SubMenu {
        return SnsMenuItem(
                context = context,
                groupId = groupId,
                itemId = itemId,
                order = order,
                title = title
        ).let { menuItem ->
            SnsSubMenu(context, menuItem).also {
                // Linking the submenu makes hasSubMenu and getSubMenu on the item report it.
                menuItem.subMenu = it
                menuItems += menuItem
            }
        }
    }

    override fun clear() {
        menuItems.clear()
    }

    override fun close() {

    }

    /**
     * With duplicate ids, such as several items added with Menu.NONE, only the earliest is found;
     * submenu contents are not searched.
     */
    override fun findItem(id: Int): MenuItem? {
        return menuItems.firstOrNull { it.itemId == id }
    }

    override fun getItem(index: Int): MenuItem {
        return menuItems[index]
    }

    override fun hasVisibleItems(): Boolean {
        return menuItems.any { it.visible }
    }

    override fun isShortcutKey(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun performIdentifierAction(id: Int, flags: Int): Boolean {
        return false
    }

    override fun performShortcut(keyCode: Int, event: KeyEvent?, flags: Int): Boolean {
        return false
    }

    override fun removeGroup(groupId: Int) {

    }

    /**
     * Removes only the first item with this id; an unknown id is ignored.
     */
    override fun removeItem(id: Int) {
        menuItems.firstOrNull { it.itemId == id }?.let(menuItems::remove)
    }

    override fun setGroupCheckable(group: Int, checkable: Boolean, exclusive: Boolean) {

    }

    override fun setGroupEnabled(group: Int, enabled: Boolean) {

    }

    override fun setGroupVisible(group: Int, visible: Boolean) {

    }

    override fun setQwertyMode(isQwerty: Boolean) {

    }

    override fun size(): Int {
        return menuItems.size
    }

    /** Shows only the items whose ids are listed, ordered as in [ids]; other items are hidden. */
    fun reorder(ids: List<Int>) {
        // Example: items 3, 5, 7 with ids [7, 3] get orders 1, -1, 0 and visibility true, false,
        // true, then sort to 5, 7, 3, so hidden items gather at the front; a repeated id uses its
        // first index.
        menuItems
            .forEach { it.apply {
                val index = ids.indexOf(itemId)
                visible = index != -1
                order = index
            } }
        if (menuItems.size > 1) menuItems.sortBy { it.order }
    }
}
