/*
 * Hosts the discover hub: a three-page pager of member grid, stories and places, with a toolbar, a
 * bottom navigation bar and an optional banner ad. A router object lets other screens pick a tab
 * and hand the matching fragment a list id, and the pager adapter reads the same initial ids when
 * it builds fragments. Each page change notifies the presenter and sets the analytics screen name.
 * The presenter drives location handling back through this view: an error snackbar, a settings
 * dialog, and permission requests that can lead on to a newsletter opt-in dialog.
 */
package com.rensavik.android.discover

import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout
import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings
import android.support.design.widget.BadgedBottomNavigationView
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.rensavik.android.R
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.ads.BannerScreen
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.discover.guys.index.GuysGridFragment
import com.rensavik.android.discover.places.index.PlacesListFragment
import com.rensavik.android.discover.stories.index.StoriesListFragment
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.navigation.AppNavigationView
import com.rensavik.android.navigation.NavigationItem
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.helpers.default_
import com.rensavik.android.utils.helpers.hasTranslucentNavigationBar
import com.rensavik.android.utils.helpers.hasTranslucentStatusBar
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.presenter.NewsletterDialogPresenter


/**
 * The layout comes from the annotation, not from a setContentView call in this class; the activity
 * is at once the presenter's view, the router provider and the banner host.
 */
@Layout(R.layout.activity_discover_hub)
class DiscoverHubActivity : PresenterBaseActivity<DiscoverHubPresenter>(), DiscoverHubView, RouterProvider, BannerScreen {
    // Views of the layout, looked up on each use.
    private val navigationView: BadgedBottomNavigationView
        get() = findViewById(R.id.navigationView)

    private val adContainer: FrameLayout
        get() = findViewById(R.id.adContainer)
    private val containerViewPager: ViewPager
        get() = findViewById(R.id.containerViewPager)
    private val rootView: FixedCoordinatorLayout
        get() = findViewById(R.id.rootView)
    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)


    /**
     * Marks discover as this screen's item in the bottom navigation; onDestroy clears its active
     * flag.
     */
    override val defaultNavigationItem = NavigationItem.DISCOVER

    override lateinit var appNavigationView: AppNavigationView

    /**
     * Location snackbars attach to the coordinator root so they sit above the bottom bar.
     */
    override fun getSnackbarHostView(): View = rootView

    // The search criteria show as the toolbar title, as the hub fragment shows them in its bar.
    override fun setToolBarText(searchCriteriaText: String) {
        toolbar.title = searchCriteriaText
    }

    /**
     * The lookup is nullable-safe, so a layout without the custom bar button is simply skipped.
     */
    override fun setToolBarClearButtonVisibility(visibility: Int) {
        findViewById<View>(R.id.customBarFirstButton)?.visibility = visibility
    }

    override fun getScreenName(): String = "discover"

    /**
     * Assigned in onCreate only when the activity is valid; onResume and onPause use it without a
     * check.
     */
    private lateinit var adPresenter: AATPresenter

    /**
     * The initial ids and action below are read by the pager adapter when it first builds a
     * fragment, so the router stores them before switching tabs.
     */
    private var initialGuysGridMemberAction: String? = null
    var guysGridFragment: GuysGridFragment? = null
    private var placesListFragment: PlacesListFragment? = null
    /**
     * Starts from the presenter's last known member list, falling back to Nearby when that is
     * null.
     */
    private var initialGuysGridMemberListId: MemberListId = DiscoverHubPresenter.lastKnownMemberListId default_ MemberListId.Nearby
    private var initialPlacesListId: PlacesListId = PlacesListId.Events

    /**
     * The banner id depends on the tablet resource flag, and the result is computed once on first
     * use.
     */
    private val adConfig by mainThreadLazy {
        val bannerID = if (resources.getBoolean(R.bool.tablet)) "htb" else "hpb"
        FirebaseRemoteConfigHelper.getAdConfig(bannerID)
    }

    /**
     * Holds the one shown location snackbar, so repeated error calls don't stack snackbars.
     */
    private var locationErrorSnackbar: Snackbar? = null

    /**
     * Kotlin's and does not short-circuit, so all four checks run, including the session and
     * premium query. The value is cached on first read, so config or premium changes later in this
     * instance's life don't change it.
     */
    private val isBannerAdEnabled by mainThreadLazy {
        FirebaseRemoteConfigHelper.configFetched and
        adConfig.enabled and
        adConfig.screens.contains(getScreenName()) and
        adPresenter.sessionExistsAndPremiumIsNotActive()
    }

    /**
     * Both overrides pick the BannerScreen versions explicitly so that interface's defaults are
     * used for this class.
     */
    override fun attachBanner(bannerTag: String, bannerContainer: ViewGroup) {
        super<BannerScreen>.attachBanner(bannerTag, bannerContainer)
    }

    override fun detachBanner(bannerContainer: ViewGroup) {
        super<BannerScreen>.detachBanner(bannerContainer)
    }

    override val router by mainThreadLazy {
        object : BaseRouter(this) {
            /**
             * Storing the id covers a grid not yet built; pushing it into the subject covers a
             * grid that already exists. Example: a call with Nearby while the grid is live sets
             * the field, selects page 0, and emits Nearby to the grid presenter.
             */
            override fun openDiscoverGuys(memberListId: MemberListId, action: String?) {
                if (isValid) {
                    initialGuysGridMemberListId = memberListId
                    initialGuysGridMemberAction = action
                    switchToTab(TAB_GUYS)

                    guysGridFragment?.let {
                        it.presenter.membersListIdSubject.onNext(memberListId)
                    }
                }
            }

            /**
             * Only selects the page; stories take no argument.
             */
            override fun openDiscoverStories() {
                if (isValid) switchToTab(TAB_STORIES)
            }

            /**
             * Same pattern as the grid: the stored id serves a places fragment built later, and
             * selectLandingState updates one that already exists.
             */
            override fun openDiscoverPlaces(placesListId: PlacesListId) {
                if (isValid) {
                    initialPlacesListId = placesListId

                    switchToTab(TAB_PLACES)

                    placesListFragment?.let {
                        it.selectLandingState(placesListId)
                    }
                }
            }

            /**
             * The tap origin and options pass to the grid presenter, which opens the search;
             * openFromViewId is left null.
             */
            override fun openGuysSearchFromGrid(openFromX: Int?, openFromY: Int?, currentMemberListId: MemberListId?, options: Bundle?) {
                if (isValid) {
                    switchToTab(TAB_GUYS)
                    guysGridFragment?.let {
                        it.presenter.onOpenSearchButtonClick(openFromX = openFromX, openFromY = openFromY, openFromViewId = null, options = options)
                    }
                }
            }
        }
    }

    /**
     * Built lazily with the router, so the router exists before the presenter uses it.
     */
    override val presenter by mainThreadLazy { DiscoverHubPresenter(this, router, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isValid) {
            setSupportActionBar(toolbar)

            // The action bar exists after setSupportActionBar, so the not-null assertion holds
            // here.
            supportActionBar!!.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_hornet_paddingless_logo_white)
                setHomeButtonEnabled(false)
                setTitle(R.string.app_name)
            }

            // The adapter is an inner class, so it reads this activity's initial ids and writes
            // back the fragment references.
            containerViewPager?.adapter = DiscoverPagerAdapter(supportFragmentManager, resources)

            if (!hasTranslucentStatusBar) {
                hasTranslucentNavigationBar
            }
            containerViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                // Page positions match the tab constants; each branch tells the presenter and
                // names the analytics screen.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        TAB_GUYS.toInt() -> {
                            presenter.onGuysClick()
                            Analytics.setScreen(this@DiscoverHubActivity, "guy")
                        }
                        TAB_STORIES.toInt() -> {
                            presenter.onStoriesClick()
                            Analytics.setScreen(this@DiscoverHubActivity, "story")
                        }
                        TAB_PLACES.toInt() -> {
                            presenter.onPlacesClick()
                            Analytics.setScreen(this@DiscoverHubActivity, "place")
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })

            // Ad presenter must be set before onResume reads the banner flag or calls onResume on
            // it.
            adPresenter = AATPresenter
            onViewCreated()
            // The page listener is added after the pager starts on the grid page, so the first
            // screen name is set here directly.
            Analytics.setScreen(this, "guy")
        }
    }

    override fun onResume() {
        super.onResume()
        navigationView.show()
        adPresenter.onResume(this)

        // Uses the same tablet-dependent tag as the ad config lookup; onPause detaches with the
        // same cached flag, so attach and detach pair up.
        if (isBannerAdEnabled) attachBanner(if (resources.getBoolean(R.bool.tablet)) "htb" else "hpb", adContainer)

        if (isValid) {
            resetNavBar(navigationView, this)
            navigationView.show()
        }
    }

    override fun onPause() {
        if (isBannerAdEnabled) detachBanner(adContainer)
        adPresenter.onPause(this)
        super.onPause()
    }

    /**
     * The active flag lives on the shared navigation item, so it is cleared when this screen goes
     * away.
     */
    override fun onDestroy() {
        defaultNavigationItem.isActive = false
        super.onDestroy()
    }

    /**
     * When the flag is set, the running hub finishes and the new intent starts a fresh one;
     * otherwise the new intent is ignored here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val openedFromPromoteAccountScreen = intent.getBooleanExtra(FLAG_OPEN_FROM_PROMOTE_ACCOUNT, false)
        if (openedFromPromoteAccountScreen) {
            supportFinishAfterTransition()
            startActivity(intent)
        }
    }

    override fun showLocationErrorMessage(onFixAction: () -> Unit) {
        if (isValid) {
            navigationView.show {
                // Runs once the bottom bar is shown, and only when no location snackbar is already
                // up.
                if (locationErrorSnackbar == null) {
                    locationErrorSnackbar = Snackbar.make(getSnackbarHostView(), getString(R.string.location_not_available), Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.location_snackbar_fix_action_title) { onFixAction() }
                            .setActionTextColor(ContextCompat.getColor(this@DiscoverHubActivity, R.color.md_red_500))
                            .addCallback(object : Snackbar.Callback() {
                                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                    // The identity check keeps a newer snackbar from being cleared
                                    // by an old one's callback.
                                    if (locationErrorSnackbar === transientBottomBar) {
                                        locationErrorSnackbar = null
                                    }
                                    // Any dismissal but an action tap, including swipe or
                                    // dismiss() from hideLocationErrorMessage, asks the presenter
                                    // to watch location again; a tap runs onFixAction instead.
                                    if (event != DISMISS_EVENT_ACTION) {
                                        presenter.startObservingLocation()
                                    }
                                }
                            }).apply { show() }
                }
            }
        }
    }

    override fun hideLocationErrorMessage() {
        if (isValid) {
            locationErrorSnackbar?.dismiss()
            locationErrorSnackbar = null
        }
    }

    /**
     * Shows a dialog about disabled location providers, built with the location settings intent.
     */
    override fun onLocationProvidersDisabled() {
        if (isValid) {
            val locationSettingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            with(AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog).setMessage(R.string.location_disabled_error_message)) {
                // When no app can handle the settings intent, only an OK button is offered, and it
                // reports the error like the cancel path does.
                if (locationSettingsIntent.resolveActivity(packageManager) != null) {
                    setPositiveButton(R.string.global_settings) { _, _ -> startActivity(locationSettingsIntent) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> presenter.onLocationError() }
                } else {
                    setNeutralButton(android.R.string.ok) { _, _ -> presenter.onLocationError() }
                }

                show()
            }
        }
    }

    override fun requestLocationPermissions(requestCode: Int, onOpenSettings: () -> Unit, onCancel: () -> Unit) {
        if (isValid) {
            // A rationale is due if either fine or coarse location was refused before.
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)

            // With a rationale, the user is sent toward settings rather than asked again;
            // whichever button is pressed, dismissing the dialog then tries the newsletter dialog.
            if (shouldShowRationale) {
                AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                        .setTitle(R.string.location_permissions_rationale_title)
                        .setMessage(R.string.location_permissions_rationale)
                        .setPositiveButton(R.string.global_settings) { _, _ -> onOpenSettings() }
                        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
                        .show()
                        .setOnDismissListener { showNewsletterOptInDialog() }
            } else {
                // Without a rationale the system prompt asks for both permissions, and the result
                // returns to the activity under requestCode.
                ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), requestCode)
            }
        }
    }

    /**
     * Shows the newsletter dialog only for an intent carrying the first-login extra set to true.
     */
    override fun showNewsletterOptInDialog() {
        val shouldShowNewsLetterSubscriptionDialog = intent?.getBooleanExtra("first_time_login", false) ?: false
        if (shouldShowNewsLetterSubscriptionDialog) {
            // Removing the extra makes this a one-time dialog: a second call on the same intent
            // finds false and does nothing.
            intent?.removeExtra("first_time_login")
            NewsletterDialogPresenter.showNewsletterDialog(this)
        }
    }

    /**
     * Tab constants are Long, so they are narrowed to the pager's Int positions; a changed page
     * fires the listener set in onCreate.
     */
    fun switchToTab(tabIndex: Long) {
        containerViewPager?.currentItem = tabIndex.toInt()
    }

    inner class DiscoverPagerAdapter(fragmentManager: FragmentManager, val resources: Resources) :FragmentPagerAdapter(fragmentManager) {
        /**
         * The pager calls this only to create a fragment, so grid and places are built from the
         * stored initial ids and their references kept for the router. Positions other than the
         * three tabs fall back to stories.
         */
        override fun getItem(position: Int): Fragment = when(position) {
            TAB_GUYS.toInt() -> GuysGridFragment.buildWith(initialGuysGridMemberListId, initialGuysGridMemberAction).apply { guysGridFragment = this }
            TAB_STORIES.toInt() -> StoriesListFragment()
            TAB_PLACES.toInt() -> PlacesListFragment.buildWith(initialPlacesListId).apply { placesListFragment = this }
            else -> StoriesListFragment()
        }

        /**
         * Fixed at three pages, matching the tab constants 0 to 2.
         */
        override fun getCount() = 3

        override fun getPageTitle(position: Int): CharSequence? = when(position) {
            TAB_GUYS.toInt() -> resources.getString(R.string.discover_guys_title)
            TAB_STORIES.toInt() -> resources.getString(R.string.discover_stories_title)
            TAB_PLACES.toInt() -> resources.getString(R.string.global_discover_places)
            else -> super.getPageTitle(position)
        }
    }

    /**
     * Tab constants are pager positions; the flag key is read from new intents in onNewIntent.
     */
    companion object {
        const val TAB_GUYS = 0L
        const val TAB_STORIES = 1L
        const val TAB_PLACES = 2L

        const val FLAG_OPEN_FROM_PROMOTE_ACCOUNT = "open-from-promote-account"
    }
}
