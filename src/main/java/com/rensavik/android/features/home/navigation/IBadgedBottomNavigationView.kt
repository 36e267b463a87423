/*
 * Declares the bottom bar's contract: avatar loading, programmatic selection, animated badge
 * changes, tap and re-tap listeners, and revealing the hidden bar.
 */
package com.rensavik.android.features.home.navigation

import android.support.design.widget.NavigationBadge
import android.view.MenuItem

interface IBadgedBottomNavigationView {

    fun loadProfileImage()

    fun selectMenuItem(itemId: Int)

    fun setItemBadge(
        navigationBadge: NavigationBadge,
        animate: Boolean
    )

    fun setOnItemReSelected(listener: ((ItemId: Int) -> Unit)?)
    fun setOnItemSelected(listener: ((MenuItem) -> Boolean)?)
    fun show()
}
