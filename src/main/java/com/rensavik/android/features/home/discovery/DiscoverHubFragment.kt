/*
 * Hosts the home screen's discover tab as a three-page ViewPager of guys grid, stories list and
 * places list, with a TabLayout and a custom app bar whose title and buttons follow the selected
 * page. Navigation requests reach it from three sources: the lazily built router, a comm bus
 * observer, and the action and member list arguments handled once in onViewCreated. Each router
 * method first stores the requested id in a field that the pager adapter reads when it creates a
 * page. It then switches the page and, if that child already exists, pushes the id to it directly.
 * The presenter, created in onCreate, drives toolbar titles, the location snackbar, dialogs and
 * permission requests through the view methods. onCreate must run before onViewCreated, because
 * the adapter and processAction depend on the member list id and presenter set there.
 */
package com.rensavik.android.features.home.discovery

import com.rensavik.android.navigation.AppNavigationView
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.rensavik.android.R
import com.rensavik.android.ads.BannerScreen
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.commons.ComBusEvent
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.discover.DiscoverHubPresenter
import com.rensavik.android.discover.DiscoverHubView
import com.rensavik.android.discover.DiscoveryHubInterface
import com.rensavik.android.discover.guys.index.GuysGridFragment
import com.rensavik.android.discover.places.index.PlacesListFragment
import com.rensavik.android.discover.stories.index.StoriesListFragment
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.domain.discover.places.PlacesListId
import com.rensavik.android.features.home.HomeFragment
import com.rensavik.android.navigation.NavigationItem
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.default
import com.rensavik.android.utils.helpers.fragmentStringArg
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import java.util.Observable
import java.util.Observer

/**
 * Serves as the presenter's view, as the router provider and discovery interface for the home
 * activity, and as a banner screen.
 */
class DiscoverHubFragment :
    HomeFragment(R.layout.fragment_discover_hub),
    DiscoverHubView,
    RouterProvider,
    DiscoveryHubInterface,
    BannerScreen {

    /** The discover tab of the home screen's navigation. */
    override val defaultNavigationItem = NavigationItem.DISCOVER

    /** The navigation of the home screen, which hosts this tab. */
    override var appNavigationView: AppNavigationView
        get() = homeActivity?.appNavigationView
            ?: throw IllegalStateException("DiscoverHubFragment is not hosted by the home screen")
        set(value) {
            // With no home activity the assignment is dropped, while reading in that state throws.
            homeActivity?.appNavigationView = value
        }

    /**
     * Tab constants match the adapter positions 0, 1 and 2; switchToTab converts them to Int page
     * indexes.
     */
    companion object {
        const val FLAG_OPEN_FROM_PROMOTE_ACCOUNT = "open-from-promote-account"
        const val TAB_GUYS = 0L
        const val TAB_STORIES = 1L
        const val TAB_PLACES = 2L
        /**
         * Both values go into the arguments bundle: the action is read back through the action
         * delegate, and the member list id is read in onCreate, where a missing value becomes
         * Nearby.
         */
        fun build(action: String? = null, memberListId: MemberListId? = null) = DiscoverHubFragment().apply {
            arguments = Bundle(1).apply {
                this.putString("action", action)
                this.putParcelable("memberListId", memberListId)
            }
        }
    }

    /**
     * Set from the arguments or setSelectedMemberListId; onDestroy copies it back into
     * initialGuysGridMemberListId.
     */
    var memberListId: MemberListId = MemberListId.Nearby
    /**
     * Read by the adapter when it creates page 0; it starts from the presenter's last known list,
     * falls back to Nearby through default, and onCreate overwrites it.
     */
    var initialGuysGridMemberListId: MemberListId = DiscoverHubPresenter.lastKnownMemberListId.default(MemberListId.Nearby)
    /**
     * Passed to the grid only when page 0 is created; only openDiscoverGuys sets it.
     */
    var initialGuysGridMemberAction: String? = null
    /**
     * Landing list for page 2 at creation; openDiscoverPlaces updates it.
     */
    var initialPlacesListId: PlacesListId = PlacesListId.Events
    var presenter: DiscoverHubPresenter? = null

    /**
     * Both references are captured in getItem, which runs only when the pager has no fragment for
     * that page, so they stay null until then and router calls skip the direct update.
     */
    var guysGridFragment: GuysGridFragment? = null
    var placesListFragment: PlacesListFragment? = null

    /**
     * Only NavigateToDiscoverGrid events are handled, forwarded to the router with Nearby when the
     * event carries no list; any other event is ignored.
     */
    private val commBusObserver = object : Observer {
        override fun update(observable: Observable?, o: Any?) {
            when (o) {
                is ComBusEvent.NavigateToDiscoverGrid -> router.openDiscoverGuys(o.memberListId ?: MemberListId.Nearby, o.action)
            }
        }
    }


    /**
     * Built on first use with requireActivity, so the first access must happen while attached;
     * onCreate touches it when creating the presenter.
     */
    override val router: Router by mainThreadLazy {
        object : BaseRouter(requireActivity()) {
            /**
             * For example, a call with a new list while page 0 exists stores the list, switches to
             * page 0 and emits the list to the grid presenter's subject; if the grid isn't built
             * yet, the stored list is used when it is.
             */
            override fun openDiscoverGuys(memberListId: MemberListId, action: String?) {
                if (isValid) {
                    initialGuysGridMemberListId = memberListId
                    initialGuysGridMemberAction = action
                    switchToTab(TAB_GUYS)
                    guysGridFragment?.presenter?.run { membersListIdSubject?.onNext(memberListId) }
                }
            }

            override fun openDiscoverStories() {
                if (isValid) {
                    switchToTab(TAB_STORIES)
                }
            }

            /**
             * The stored id covers a places page not yet created; an existing places fragment is
             * told to switch its landing state instead.
             */
            override fun openDiscoverPlaces(placesListId: PlacesListId) {
                if (isValid) {
                    initialPlacesListId = placesListId
                    switchToTab(TAB_PLACES)
                    if (placesListFragment != null) {
                        placesListFragment!!.selectLandingState(placesListId)
                    }
                }
            }

            /**
             * The list argument is ignored here; the grid presenter keeps its current list.
             */
            override fun openGuysSearchFromGrid(openFromX: Int?, openFromY: Int?, currentMemberListId: MemberListId?, options: Bundle?) {
                if (isValid) {
                    switchToTab(TAB_GUYS)
                    guysGridFragment?.presenter?.onOpenSearchButtonClick(openFromX, openFromY, null, options)
                }
            }
        }
    }

    /**
     * Read through fragmentStringArg with an empty default; processAction compares it with the
     * stories intent action.
     */
    val action: String by fragmentStringArg("")


    /**
     * Null when the fragment is detached from its activity.
     */
    override fun getIntent(): Intent? {
        return activity?.intent
    }

    /**
     * requireView throws if called before the view exists or after it is destroyed.
     */
    override fun getSnackbarHostView() = requireView().findViewById<FixedCoordinatorLayout>(R.id.rootView)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing bundle or absent parcelable gives Nearby, which is then copied so page 0 opens
        // on the same list.
        memberListId = arguments?.run { getParcelable<MemberListId>("memberListId") } ?: MemberListId.Nearby
        initialGuysGridMemberListId = memberListId

        // Without an activity the presenter stays null, and every presenter call in this class
        // becomes a no-op.
        activity?.let {
            presenter = DiscoverHubPresenter(this, router, it)
        }

        val homeActivity = this.homeActivity
        homeActivity?.let {
            // Lets the home activity reach this hub and route child navigation through its router.
            it.discoveryHubInterface = this
            it.childRouter = router

            // Listen for navigation events
            val commBus = it.commBus
            if (commBus != null) {
                // Paired with the removal in onDestroy so the bus never holds an observer for a
                // destroyed fragment.
                commBus.addObserver(commBusObserver)
            }
        }
    }

    /**
     * Both fields change together so a later page 0 creation and the reset in onDestroy agree.
     */
    fun setSelectedMemberListId(memberListId: MemberListId) {
        initialGuysGridMemberListId = memberListId
        this.memberListId = memberListId
    }

    override fun onDestroy() {
        val homeActivity = this.homeActivity
        homeActivity?.let {
            initialGuysGridMemberListId = memberListId

            // Stop listening for navigation events
            val commBus = it.commBus
            if (commBus != null) {
                commBus.deleteObserver(commBusObserver)
            }
        }

        // The discover item is marked inactive before the base class tears down.
        NavigationItem.DISCOVER.isActive = false
        super.onDestroy()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The toolbar is set up before the tab listeners, which call updateCustomBarTitle and rely
        // on the views it configures.
        configureCustomToolBar()

        requireView().findViewById<ViewPager>(R.id.containerViewPager)?.apply {
            // The child fragment manager nests the pages under this fragment.
            adapter = DiscoverPagerAdapter(childFragmentManager, this@DiscoverHubFragment.resources)
        }

        requireView().findViewById<TabLayout>(R.id.discoverTabsLayout)?.apply {
            // Tab labels come from the adapter's getPageTitle.
            setupWithViewPager(requireView().findViewById(R.id.containerViewPager))

            addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateCustomBarTitle()
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

            })


        }

        requireView().findViewById<ViewPager>(R.id.containerViewPager)?.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Positions follow the adapter: 0 is guys, 1 is stories, 2 is places; each tells
                // the presenter and sets the analytics screen.
                override fun onPageSelected(position: Int) {
                    activity?.let { activity ->
                        when (position) {
                            0 -> {
                                presenter?.onGuysClick()
                                Analytics.setScreen(activity, "guy")
                                updateCustomBarTitle()

                            }
                            1 -> {
                                presenter?.onStoriesClick()
                                Analytics.setScreen(activity, "story")
                                updateCustomBarTitle()
                            }
                            2 -> {
                                presenter?.onPlacesClick()
                                Analytics.setScreen(activity, "place")
                            }
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }
        // The pager starts on page 0, so the first analytics screen is the guys one.
        activity?.let {
            Analytics.setScreen(it, "guy")
        }

        // Runs after the adapter is attached, so the page switches it triggers find a populated
        // pager.
        processAction()
        presenter?.onViewCreated()
    }


    /**
     * The stories intent action opens stories; any other action, including the empty default,
     * opens guys with the current member list and passes the action on, for example
     * openDiscoverGuys(Nearby, "") when there are no arguments.
     */
    private fun processAction() {
        debugx("ic action=${action}")

        if ("com.rensavik.android.intent.action.DISCOVER_STORIES" == action) {
            router.openDiscoverStories()
        } else {
            memberListId?.let {
                router.openDiscoverGuys(it, action)
            }
        }
    }


    override fun setToolBarText(title: String) {
        requireView().findViewById<TextView>(R.id.customBarTitle)?.apply {
            text = title
        }
    }

    /**
     * Remembered so updateCustomBarTitle can restore it on the guys page, since other pages force
     * the button to GONE.
     */
    var customBarFirstButtonVisibility = View.GONE
    override fun setToolBarClearButtonVisibility(visibility: Int) {
        customBarFirstButtonVisibility = visibility
        requireView().findViewById<ImageView>(R.id.customBarFirstButton)?.apply {
            setVisibility(visibility)
        }
    }

    /**
     * The app bar starts with the search text and icon, and the clear button stays hidden until
     * setToolBarClearButtonVisibility shows it.
     */
    private fun configureCustomToolBar() {
        // Configure toolbar texts
        requireView().findViewById<TextView>(R.id.customBarTitle)?.apply {
            setText(R.string.explore_search)
        }

        requireView().findViewById<TextView>(R.id.customBarTitle)?.apply {
            setTextSize(16f)
        }

        // Left icon
        requireView().findViewById<ImageView>(R.id.customBarLeftIcon)?.apply {
            setImageResource(R.drawable.ic_facelift_search)
        }

        // First Button
        requireView().findViewById<ImageView>(R.id.customBarFirstButton)?.apply {
            visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.customBarFirstButton)?.apply {
            setImageResource(R.drawable.ic_facelift_clear)
        }
        requireView().findViewById<ImageView>(R.id.customBarFirstButton)?.apply {
            setOnClickListener {
                onClearSearchButtonClick?.invoke()
            }
        }

        requireView().findViewById<ImageView>(R.id.customBarSecondButton)?.apply {
            setImageResource(R.drawable.ic_facelift_discover_settings)
        }

        // A tap opens guy search on page 0 and stories filtering on any other page, places
        // included.
        requireView().findViewById<AppBarLayout>(R.id.customAppBarLayout).setOnClickListener {
            if (isGuyPage())
                onClickToNavigateToSearchGuy?.invoke()
            else
                onClickToShowStoriesFiltering?.invoke()
        }
    }

    /**
     * A null callback makes the matching tap do nothing.
     */
    override var onClickToNavigateToSearchGuy: (() -> Unit)? = null
    override var onClearSearchButtonClick: (() -> Unit)? = null
    override var onClickToShowStoriesFiltering: (() -> Unit)? = null

    /**
     * Each assignment refreshes the toolbar at once, which calls requireView, so these setters
     * need an existing view.
     */
    override var guysTitle: String? = null
        set(value) {
            field = value
            updateCustomBarTitle()
        }
    override var storiesTitle: String? = null
        set(value) {
            field = value
            updateCustomBarTitle()
        }


    /**
     * A missing tab layout yields null, which is not 0, so this returns false.
     */
    private fun isGuyPage(): Boolean {
        return requireView().findViewById<TabLayout>(R.id.discoverTabsLayout)?.selectedTabPosition == 0
    }

    /**
     * On the guys page the toolbar shows the remembered clear button state, the settings button
     * and guysTitle; on any other page both buttons are hidden and storiesTitle is shown. A null
     * title leaves the text unchanged, and the shown title is cached for onResume.
     */
    fun updateCustomBarTitle() {
        if (isGuyPage()) {
            requireView().findViewById<ImageView>(R.id.customBarFirstButton)?.apply {
                visibility = customBarFirstButtonVisibility
            }
            requireView().findViewById<ImageView>(R.id.customBarSecondButton)?.apply {
                visibility = View.VISIBLE
            }
            guysTitle?.let {
                setToolBarText(it)
                customBarTitleText = it
            }
        } else {
            requireView().findViewById<ImageView>(R.id.customBarFirstButton)?.apply {
                visibility = View.GONE
            }
            requireView().findViewById<ImageView>(R.id.customBarSecondButton)?.apply {
                visibility = View.GONE
            }
            storiesTitle?.let {
                setToolBarText(it)
                customBarTitleText = it
            }
        }
    }

    /**
     * The last title applied, reapplied in onResume over the default search text.
     */
    private var customBarTitleText: String? = null

    override fun onResume() {
        super.onResume()

        customBarTitleText?.let {
            setToolBarText(it)
        }

        // Select menu bar
        homeActivity?.selectNavigationItem(NavigationItem.DISCOVER)

        presenter?.onResume()
    }



    /**
     * Identifies this screen as "discover".
     */
    override fun getScreenName() = "discover"

    override fun showNewsletterOptInDialog() {

    }



    /**
     * Holds at most one snackbar; while non-null, further showLocationErrorMessage calls create
     * nothing new.
     */
    internal var locationErrorSnackbar: Snackbar? = null

    //
    // Location
    //

    override fun showLocationErrorMessage(onFixAction: () -> Unit) {
        // The job runs 1000 ms later on the main looper and checks validity and the activity
        // again, since the fragment may have changed state during the delay.
        if (!isValid) return

        val remindToFixLocationSettingsJob = Runnable {
            if (!isValid) return@Runnable
            val activity = activity ?: return@Runnable

            if (locationErrorSnackbar == null) {
                locationErrorSnackbar = Snackbar
                    .make(getSnackbarHostView(), activity.getString(R.string.location_not_available), Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.location_snackbar_fix_action_title) { onFixAction() }
                    .setActionTextColor(ContextCompat.getColor(activity, R.color.md_red_500))
                    .addCallback(object : Snackbar.Callback() {
                        // Any dismissal other than tapping the action, such as a swipe or
                        // dismiss(), asks the presenter to observe location again; tapping the
                        // action runs onFixAction instead.
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                                presenter?.startObservingLocation()
                            }
                        }
                    })


                locationErrorSnackbar!!.show()

            }
        }

        activity?.let {
            // Show the message after a short delay
            Handler(it.mainLooper).postDelayed(remindToFixLocationSettingsJob, 1000)
        }

    }

    /**
     * dismiss reports a manual event, so the callback above also restarts location observation;
     * clearing the field lets the next error build a new snackbar.
     */
    override fun hideLocationErrorMessage() {
        if (!isValid) return

        locationErrorSnackbar?.dismiss()
        locationErrorSnackbar = null
    }

    /**
     * The message offers Settings and Cancel when the system location settings screen resolves, or
     * just OK when it doesn't; both Cancel and OK report onLocationError to the presenter.
     */
    override fun onLocationProvidersDisabled() {
        val activity = activity ?: return

        if (activity.isValid()) {
            val locationSettingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            val alertBuilder = AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.location_disabled_error_message)

            // Offer the settings screen only if it can be opened
            if (locationSettingsIntent.resolveActivity(activity.packageManager) != null) {
                alertBuilder
                    .setPositiveButton(R.string.global_settings) { _, _ ->
                        activity.startActivity(locationSettingsIntent)
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                        presenter?.onLocationError()
                    }
            } else {
                alertBuilder.setNeutralButton(android.R.string.ok) { _, _ ->
                    presenter?.onLocationError()
                }
            }

            alertBuilder.show()
        }
    }

    /**
     * When a rationale is due for either location permission, a dialog hands the choice to the
     * caller's callbacks; otherwise both permissions are requested, and the result goes to the
     * activity with requestCode.
     */
    override fun requestLocationPermissions(requestCode: Int, onOpenSettings: () -> Unit, onCancel: () -> Unit) {
        val activity = activity ?: return

        if (activity.isValid()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(R.string.location_permissions_rationale_title)
                    .setMessage(R.string.location_permissions_rationale)
                    .setPositiveButton(R.string.global_settings) { _, _ ->
                        onOpenSettings()
                    }
                    .setNegativeButton(android.R.string.cancel) { _, _ ->
                        onCancel()
                    }
                    .show()
                    .setOnDismissListener {
                        // Called on every dismissal of the rationale dialog, whichever button was
                        // tapped.
                        showNewsletterOptInDialog()
                    }
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION),
                    requestCode
                )
            }
        }
    }

    /*
    * Navigation
    * */

    fun switchToTab(tabIndex: Long) {
        // requireView throws if the view doesn't exist yet; ViewPager fires onPageSelected only
        // when the page actually changes.
        requireView().findViewById<ViewPager>(R.id.containerViewPager)?.apply {
            setCurrentItem(tabIndex.toInt())
        }
    }

    /**
     * Page adapter
     */
    inner class DiscoverPagerAdapter(fragmentManager: FragmentManager, val resources: Resources) : FragmentPagerAdapter(fragmentManager) {
        /**
         * The initial fields are read at creation time, so a call such as openDiscoverPlaces(id)
         * made before page 2 exists makes that page open on id.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> GuysGridFragment.buildWith(initialGuysGridMemberListId, initialGuysGridMemberAction).apply { guysGridFragment = this }
                1 -> StoriesListFragment()
                else -> PlacesListFragment.buildWith(initialPlacesListId).apply { placesListFragment = this }
            }
        }

        /**
         * Any position outside 0 to 2 falls back to the base class title.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> resources.getString(R.string.discover_guys_title)
                1 -> resources.getString(R.string.discover_stories_title)
                2 -> resources.getString(R.string.global_discover_places)
                else -> super.getPageTitle(position)
            }
        }

        /**
         * Three pages: guys at position 0, stories at 1 and places at 2. Position and tab
         * constants must stay in step with this count.
         */
        override fun getCount() = 3
    }
}
