/*
 * Connects the badged bottom menu view to appcompat's MenuPresenter calls. The menu framework
 * calls initForMenu with the menu, then updateMenuView on each change, and that call goes to the
 * view's full build or its in-place update. Badges are kept in a map by item id, so they are
 * applied again after every build or update. Saved state is a Bundle holding only the selected
 * item id. Submenus, action views and callbacks are not handled: those overrides return false or
 * do nothing.
 */
package android.support.design.internal

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.NavigationBadge
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuView
import androidx.appcompat.view.menu.SubMenuBuilder

/**
 * Connects the bottom bar's menu to its view: rebuilds the view when the menu changes (unless
 * updates are suspended), keeps the selected item across state restores, and places badges.
 */
class BadgedBottomNavigationPresenter(
    private val menuView: BadgedBottomNavigationMenuView,
    private val presenterId: Int
) : MenuPresenter {

    private var menu: MenuBuilder? = null
    /**
     * While true, updateMenuView returns at once; setting it back to false does not refresh the
     * view by itself.
     */
    private var updateSuspended = false

    /** Badges by item id, applied again whenever the view is rebuilt. */
    private val badges = HashMap<Int, NavigationBadge>()

    fun setUpdateSuspended(suspended: Boolean) {
        updateSuspended = suspended
    }

    fun setItemBadge(itemId: Int, badge: NavigationBadge, animate: Boolean) {
        // The badge is stored even when no item view has this id yet (menuView[itemId] is null),
        // and it is then shown on the next updateMenuView.
        badges[itemId] = badge
        menuView[itemId]?.setBadge(badge, animate)
    }

    override fun initForMenu(context: Context, menu: MenuBuilder) {
        this.menu = menu
        menuView.initialize(menu)
    }

    override fun getMenuView(root: ViewGroup?): MenuView = menuView

    override fun updateMenuView(cleared: Boolean) {
        if (updateSuspended) return
        if (cleared) {
            menuView.buildMenuView()
        } else {
            menuView.updateMenuView()
        }
        // Reapplies every stored badge without animation after each build or update; ids that have
        // no item view are skipped.
        badges.forEach { (id, badge) -> menuView[id]?.setBadge(badge, false) }
    }

    override fun setCallback(cb: MenuPresenter.Callback?) {}

    override fun onSubMenuSelected(subMenu: SubMenuBuilder?): Boolean = false

    override fun onCloseMenu(menu: MenuBuilder?, allMenusAreClosing: Boolean) {}

    override fun flagActionItems(): Boolean = false

    override fun expandItemActionView(menu: MenuBuilder?, item: MenuItemImpl?): Boolean = false

    override fun collapseItemActionView(menu: MenuBuilder?, item: MenuItemImpl?): Boolean = false

    override fun getId(): Int = presenterId

    override fun onSaveInstanceState(): Parcelable = Bundle().apply {
        putInt(KEY_SELECTED_ITEM_ID, menuView.selectedItemId)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // Only a Bundle is read; getInt gives 0 when the key is missing, so 0 is what reaches
            // tryRestoreSelectedItemId then.
            menuView.tryRestoreSelectedItemId(state.getInt(KEY_SELECTED_ITEM_ID))
        }
    }

    private companion object {
        const val KEY_SELECTED_ITEM_ID = "selected_item_id"
    }
}
