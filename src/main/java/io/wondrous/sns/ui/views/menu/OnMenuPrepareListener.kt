/*
 * Callback that is handed an SnsMenu so it can adjust its items.
 */
package io.wondrous.sns.ui.views.menu

internal interface OnMenuPrepareListener {

    fun onPrepareMenu(menu: SnsMenu)
}
