/*
 * Receives navigation item selections and repeat selections.
 */
package com.rensavik.android.features.home.navigation

interface NavigationHandler {
    fun onSelected(item: NavigationItem)
    fun onReselected(item: NavigationItem)
}
