/*
 * Hosts the home screen: a bottom navigation bar switches between feed, discover, inbox and
 * profile fragments, and it can show a remote-configured banner ad. Tab taps and deep-link calls
 * all end in navigate(), which either pops back to a fragment already in the back stack or adds a
 * new one. When a fragment is already stacked, the new instance and its arguments are dropped, so
 * some callers pass the request on through commBus or the router. One-shot flags live in the
 * launch intent's extras, so they survive recreation of the activity.
 */
package com.rensavik.android.features.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.support.design.widget.BadgedBottomNavigationView
import androidx.fragment.app.DialogFragment
import com.rensavik.android.R
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.ads.BannerScreen
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.commons.ComBusEvent
import com.rensavik.android.commons.CommBus
import com.rensavik.android.commons.FragmentNavigator
import com.rensavik.android.commons.className
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.commons.extensions.popStackUntil
import com.rensavik.android.commons.extensions.showGetAwardsBottomSheet
import com.rensavik.android.commons.extensions.showGiveAnAwardBottomSheet
import com.rensavik.android.commons.extensions.stackContains
import com.rensavik.android.commons.extensions.stackCount
import com.rensavik.android.commons.extensions.stackTopIsHome
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.discover.DiscoveryHubInterface
import com.rensavik.android.discover.guys.profile.GuyProfileFragment
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.features.FeatureToggle
import com.rensavik.android.features.home.chat.ChatHubFragment
import com.rensavik.android.features.home.discovery.DiscoverHubFragment
import com.rensavik.android.features.home.feed_hub.TimeLineFeedFragmentWithToolBar
import com.rensavik.android.features.home.inbox.InboxFragment
import com.rensavik.android.features.home.profile.MyProfileHubFragment
import com.rensavik.android.navigation.AppNavigationView
import com.rensavik.android.navigation.NavigationItem
import com.rensavik.android.presentation.shared.syncInboxNavigationItemBadge
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.presenter.NewsletterDialogPresenter

@dagger.hilt.android.AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity<HomePresenter>(), HomeContracts.View, RouterProvider, BannerScreen {

    /**
     * Each activity instance has its own bus; navigateToGrid posts to it when an existing discover
     * hub is reused.
     */
    override val commBus = CommBus()

    private lateinit var adPresenter: AATPresenter
    override var guyProfileContainer: GuyProfileFragment.GuyProfileContainer? = null
    override var discoveryHubInterface: DiscoveryHubInterface?= null
    override var showVideoFeedCarousel: Boolean = false
    /**
     * True once cacheIntentHandling has stored the extra in the intent, so the flag is still true
     * after the activity is recreated with the same intent.
     */
    override var wasIntentHandled: Boolean = false
        get() = field || intent?.getBooleanExtra(EXTRA_INTENT_HANDLED, false) == true

    override var appNavigationView: AppNavigationView? = null

    /**
     * Uses the non-short-circuit infix and, so every operand is evaluated, including adPresenter.
     * It must therefore not be read before onCreate assigns adPresenter; onResume and onPause
     * satisfy this.
     */
    private val isBannerAdEnabled by mainThreadLazy {
        FirebaseRemoteConfigHelper.configFetched and adConfig.enabled and adConfig.screens.contains(getScreenName()) and adPresenter.sessionExistsAndPremiumIsNotActive()
    }

    private val adConfig by mainThreadLazy {
        // The config key depends on the tablet boolean resource, so phone and tablet layouts read
        // separate ad settings.
        FirebaseRemoteConfigHelper.getAdConfig(if (resources.getBoolean(R.bool.tablet)) "htb" else "hpb")
    }

    override fun getDefaultNavigationItem() = NavigationItem.FEED

    override var childRouter: Router? = null

    override val router: Router by mainThreadLazy {
        object : BaseRouter(this@HomeActivity) {

        }
    }

    /**
     * The presenter gets this activity as both its view and a collaborator, along with the router.
     */
    override val presenter: HomePresenter by mainThreadLazy { HomePresenter(this, router, this) }

    override fun getScreenName(): String = "feed"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        debugx("i-cb onCreate Home")

        // Must be assigned here, before isBannerAdEnabled is first read in onResume.
        adPresenter = AATPresenter
        Analytics.setScreen(this, "feed")
        adPresenter.setupGDPR(this)
        processAwardsDeepLink()

        // The feed is added only on a fresh start; on recreation the fragment manager restores the
        // existing stack, and adding again would duplicate it.
        if (savedInstanceState == null) {
            navigateToHomeFragment()
        }

        val bnv = findViewById<BadgedBottomNavigationView>(R.id.navigationView)
        // Tab selections from the bottom bar are routed through navigateTo.
        setNavBar(bnv, this, { navigationItem -> navigateTo(navigationItem) })

        onViewCreated()
    }

    override fun onResume() {
        super.onResume()

        // A pending tab request set elsewhere is used once and then cleared, so later resumes do
        // not navigate again.
        val legacyNavigateToItem = FeatureToggle.legacyNavigateToItem
        if (legacyNavigateToItem != null) {
            navigateTo(legacyNavigateToItem)
            FeatureToggle.legacyNavigateToItem = null
        }

        // The banner is attached and resumed on every resume and paused in onPause before super.
        if(isBannerAdEnabled) {
            val adContainer = findViewById<ViewGroup>(R.id.adContainer)
            attachBanner(this, adContainer, className)
            resumeBanner(adContainer)
        }
    }

    override fun onPause() {
        if(isBannerAdEnabled) {
            pauseBanner(findViewById(R.id.adContainer))
        }
        super.onPause()
    }

    private fun navigateTo(menuItem: NavigationItem) {
        // Floating buttons of the screen being left are hidden before the tab changes.
        comObservers.toList().forEach { it(ACTION_HIDE_FABS) }
        when (menuItem.menuItemId) {
            R.id.discover_nav_item -> navigateToGrid()
            R.id.feed_nav_item -> navigateToHomeFragment()
            R.id.profile_nav_item -> navigateToMyProfile()
            R.id.inbox_nav_item -> navigateToInbox()
            else -> {}
        }
    }

    override fun syncInboxNavigationItemBadge(unreadCount: Int ,animate: Boolean) {
        if (isValid) {
            appNavigationView?.syncInboxNavigationItemBadge(unreadCount, animate)
        }
    }

    override fun navigateToMyProfile() {
        navigate(MyProfileHubFragment())
    }

    fun navigateToGrid(action: String? =null, memberListId: MemberListId? = null) {
        // navigate returns true only when an existing hub was popped to, so the new instance's
        // action and list id are delivered by posting them on commBus.
        if (navigate(DiscoverHubFragment.build(action, memberListId))) {
            commBus.post(ComBusEvent.NavigateToDiscoverGrid(action, memberListId))
        }
    }

    override fun navigateToDiscoverGuys(action: String?, memberId: MemberListId?) {
        navigateToGrid(action, memberId)
    }

    fun deepLinkToSearch() {
        // The router opens search whether the hub was newly added or reused.
        navigate(DiscoverHubFragment.build())
        router.openGuysSearchStandalone(null, null, null)
    }

    override fun navigateToInbox() {
        navigate(InboxFragment())
    }

    override fun selectNavigationItem(item: NavigationItem) {
        appNavigationView?.selectNavigationItem(item)
    }

    private fun processAwardsDeepLink() {
        val giveAwardActivityID = intent?.extras?.getString(GIVE_AWARDS_ACTIVITY_ID)
        val getAwardActivityID = intent?.extras?.getString(GET_AWARD_ACTIVITY_ID)
        // If both extras are present, only the give-award sheet is shown.
        if (giveAwardActivityID != null) {
            showGiveAnAwardBottomSheet(this, giveAwardActivityID)
        } else if (getAwardActivityID != null) {
            showGetAwardsBottomSheet(this, getAwardActivityID)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        debugx("i-cb  home.onNewIntent")
        val fromPromoteAccount = intent.getBooleanExtra("open-from-promote-account", false)
        if (fromPromoteAccount) {
            // restart the activity with the new intent
            supportFinishAfterTransition()
            startActivity(intent)
        } else {
            processAwardsDeepLink()
        }
    }

    private fun navigateToHomeFragment() {
        navigate(TimeLineFeedFragmentWithToolBar())
    }

    /**
     * Fragments are keyed by canonical class name. For example, with feed, discover and profile
     * stacked, opening discover pops profile and returns true; opening inbox adds a new entry and
     * returns false.
     */
    private fun navigate(fragment: BaseFragment): Boolean {
        val tag = fragment.javaClass.canonicalName
        if (stackContains(tag)) {
            popStackUntil(tag)
            return true
        } else {
            FragmentNavigator.navigate(activity = this, fragment = fragment, name = tag, addToBackStack = !stackContains(tag))
        }
        return false
    }

    override fun onDestroy() {
        debugx("i-class destroyHome")
        // Clears the shared active flag on the feed item, which outlives this activity.
        NavigationItem.FEED.isActive = false
        super.onDestroy()
    }

    override fun cacheIntentHandling() {
        // A recreated activity must not route the same launch intent again.
        intent?.putExtra(EXTRA_INTENT_HANDLED, true)
    }

    /**
     * Observers of the actions that this activity sends to its tab fragments (ACTION_HIDE_FABS).
     */
    private val comObservers = mutableListOf<(String) -> Unit>()

    fun addComObserver(observer: (String) -> Unit) {
        comObservers.add(observer)
    }

    fun removeComObserver(observer: (String) -> Unit) {
        comObservers.remove(observer)
    }

    override fun showAppNavBar() {
        findViewById<View>(R.id.navigationView)?.visibility = View.VISIBLE
    }

    override fun getSnackbarChildView(): View? = findViewById(R.id.snackbarContainer)

    override fun showNewsletterOptInDialog() {
        intent?.let {
            // The extra is removed before the dialog is shown, so later calls with the same intent
            // do not show it again.
            if (intent.getBooleanExtra("first_time_login", false)) {
                it.removeExtra("first_time_login")
                NewsletterDialogPresenter.showNewsletterDialog(this)
            }
        }
    }

    override fun showDialogFragment(dialogFragment: DialogFragment, tag: String) {
        dialogFragment.show(supportFragmentManager, tag)
    }

    override fun onBackPressed() {
        // finish when only one entry is left in the stack or the home screen is on top
        if ( (stackCount == 1 ) || stackTopIsHome ) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun navigateToChat(memberId: Long) {
        // If a chat hub is already stacked, it is reused and the member id passed to build is not
        // applied.
        navigate(ChatHubFragment.build(memberId))
    }

    override fun navigateToStories() {
        // The stories and places calls reuse the hub the same way that navigateToDiscover handles
        // it.
        navigateToDiscover("com.rensavik.android.intent.action.DISCOVER_STORIES", { router.openDiscoverStories() })
    }

    override fun navigateToDiscoverEvents() {
        navigateToDiscover("com.rensavik.android.intent.action.DISCOVER_PLACES", { router.openDiscoverPlaces(PlacesListId.Events) })
    }

    override fun navigateToDiscoverPlaces() {
        navigateToDiscover("com.rensavik.android.intent.action.DISCOVER_PLACES", { router.openDiscoverPlaces(PlacesListId.Places) })
    }

    /**
     * openRouter runs only when an existing hub was popped to. On a fresh add, the action reaches
     * the hub only through its build arguments.
     */
    private fun navigateToDiscover(action: String, openRouter: () -> Unit) {
        if (navigate(DiscoverHubFragment.build(action, null))) {
            openRouter()
        }
    }


    companion object {
        const val TAB_FEED = 0
        const val TAB_NOTIFICATIONS = 1
        const val GIVE_AWARDS_ACTIVITY_ID = "GIVE_AWARDS_ACTIVITY_ID"
        const val GET_AWARD_ACTIVITY_ID = "GET_AWARD_ACTIVITY_ID"
        const val ACTION_HIDE_FABS = "ACTION_HIDE_FABS"
        /**
         * Read by the wasIntentHandled getter and written by cacheIntentHandling.
         */
        private const val EXTRA_INTENT_HANDLED = "home_intent_handled"
    }
}
