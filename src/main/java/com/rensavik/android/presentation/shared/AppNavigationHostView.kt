/*
 * Lets a screen host a bottom navigation bar. Each method replaces appNavigationView with a new
 * AppNavigationViewAsBottomNavigation built around the given view, defaultNavigationItem and
 * activity. It then sets the view's reselect listener to post a NavigationTabReselectedEvent with
 * the tapped item's id on RxEventBus.
 */
package com.rensavik.android.presentation.shared

import android.support.design.widget.BadgedBottomNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.NavigationTabReselectedEvent
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.navigation.AppNavigationView
import com.rensavik.android.navigation.AppNavigationViewAsBottomNavigation
import com.rensavik.android.navigation.NavigationItem

interface AppNavigationHostView {

    /**
     * Both methods read this while building the wrapper, so an implementer must have it ready
     * before either one is called.
     */
    val defaultNavigationItem: NavigationItem
    var appNavigationView: AppNavigationView

    fun resetNavBar(navigationView: BadgedBottomNavigationView, activity: BaseActivity) {
        appNavigationView = AppNavigationViewAsBottomNavigation(
            navigationView,
            defaultNavigationItem,
            activity
        )

        navigationView.reselectedListener = BottomNavigationView.OnNavigationItemReselectedListener { item ->
            RxEventBus.post(NavigationTabReselectedEvent(item.itemId))
        }
    }

    /**
     * Does the same as resetNavBar, but also passes navigationHandler to the wrapper.
     */
    fun setNavBar(navigationView: BadgedBottomNavigationView, activity: BaseActivity, navigationHandler: (NavigationItem) -> Unit) {
        appNavigationView = AppNavigationViewAsBottomNavigation(
            navigationView,
            defaultNavigationItem,
            activity,
            navigationHandler
        )

        navigationView.reselectedListener = BottomNavigationView.OnNavigationItemReselectedListener { item ->
            RxEventBus.post(NavigationTabReselectedEvent(item.itemId))
        }
    }
}
