package com.rensavik.android.features.home

import android.support.design.widget.BadgedBottomNavigationView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.NavigationTabReselectedEvent
import com.rensavik.android.commons.CommBus
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.discover.DiscoveryHubInterface
import com.rensavik.android.discover.guys.profile.GuyProfileFragment
import com.rensavik.android.features.home.providers.DiscoveryHubInterfaceProvider
import com.rensavik.android.features.home.providers.GuyProfileContainerProvider
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.navigation.AppNavigationView
import com.rensavik.android.navigation.AppNavigationViewAsBottomNavigation
import com.rensavik.android.navigation.NavigationItem
import com.rensavik.android.routing.Router

/**
 * The home screen: one activity that hosts the feed, discover, inbox and profile tabs as
 * fragments, and the presenter that routes launch intents into it.
 */
interface HomeContracts {

    interface View : HomeNavigationInboxBadgeUpdateInterface, DiscoveryHubInterfaceProvider, GuyProfileContainerProvider {
        /**
         * Carries navigation events from the activity to the hosted fragments.
         */
        val commBus: CommBus

        override var guyProfileContainer: GuyProfileFragment.GuyProfileContainer?
        override var discoveryHubInterface: DiscoveryHubInterface?
        var showVideoFeedCarousel: Boolean

        /**
         * Set once the launch intent has been routed, so a recreated presenter does not route it
         * again.
         */
        var wasIntentHandled: Boolean

        var appNavigationView: AppNavigationView?

        /**
         * The router of the tab fragment on screen, if it has one of its own.
         */
        var childRouter: Router?

        fun getDefaultNavigationItem(): NavigationItem

        fun navigateToMyProfile()
        fun navigateToDiscoverGuys(action: String?, memberId: MemberListId?)
        fun navigateToInbox()
        fun navigateToChat(memberId: Long)
        fun navigateToStories()
        fun navigateToDiscoverEvents()
        fun navigateToDiscoverPlaces()

        fun selectNavigationItem(item: NavigationItem)
        fun showAppNavBar()
        fun getSnackbarChildView(): android.view.View?

        fun cacheIntentHandling()
        fun showNewsletterOptInDialog()
        fun showDialogFragment(dialogFragment: DialogFragment, tag: String)

        /**
         * Builds the bottom navigation of the home screen. Selections go to navigationHandler;
         * a reselected tab is published on RxEventBus.
         */
        fun setNavBar(navigationView: BadgedBottomNavigationView, activity: BaseActivity, navigationHandler: (NavigationItem) -> Unit) {
            appNavigationView = AppNavigationViewAsBottomNavigation(
                navigationView,
                getDefaultNavigationItem(),
                activity,
                navigationHandler
            )

            navigationView.reselectedListener = BottomNavigationView.OnNavigationItemReselectedListener { item ->
                RxEventBus.post(NavigationTabReselectedEvent(item.itemId))
            }
        }
    }
}
