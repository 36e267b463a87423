/*
 * Runs the tabbed live feed screen: a ViewPager of feed tabs kept in step with a TabLayout,
 * floating buttons for going live, filters, tools and live bonus, and dialogs for warnings, bans,
 * onboarding and bonus offers. Data flows from the shared view models' observables into the views:
 * tab lists fill the adapter, whose DataSetObserver rebuilds the tabs, and tab selection flows
 * back through TabLayout listeners into mSelectedTab and tracking. When the NEXT_DATE feature is
 * on, onViewCreated records the theme's default bar and tab colors, tab selection switches between
 * those and the date-tab colors, and onDestroyView puts the defaults back. onCreate must set up
 * the view models and navigator before onViewCreated uses them, and setupTabLayout needs mPager
 * and mAdapter assigned first.
 */
package io.wondrous.sns.feed2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.database.DataSetObserver
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.annotation.ColorInt
import androidx.annotation.Nullable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.meetme.util.Strings
import com.meetme.util.android.Bundles
import com.meetme.util.android.FabHelper
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.OnFragmentReselectedListener
import com.meetme.util.android.Views
import com.meetme.util.androidx.fragment.sharedViewModel
import com.meetme.util.androidx.lifecycle.EmptyObserver
import com.meetme.util.androidx.lifecycle.SharedViewModelOwner
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import com.selvetor.widget.DisableableViewPager

import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.lifecycle.userVisibleLifecycleOwner
import io.wondrous.sns.data.model.SnsUserWarning
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.feed.AnnouncementsMarqueeHolder
import io.wondrous.sns.feed.ForYouPreviewStreamsLayoutHolder
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.livebonus.LiveBonusAvailableDialog
import io.wondrous.sns.livebonus.LiveBonusViewModel
import io.wondrous.sns.liveonboarding.LiveOnboardingViewModel
import io.wondrous.sns.livetools.LiveToolsDialogFragment
import io.wondrous.sns.model.UserWarningAcknowledgeData
import io.wondrous.sns.nextdate.marquee.NextDateTabLayoutHolder
import io.wondrous.sns.service.BroadcastJoinViewModel
import io.wondrous.sns.theme.resolveColor
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.SnsPermissionStateEventsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.util.SnsTabSwitchedListener
import io.wondrous.sns.util.navigation.NavigationController

import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import android.text.format.DateFormat
import com.meetme.util.android.SimpleDialogFragment
import io.wondrous.sns.announcements.AnnouncementsAdapter
import io.wondrous.sns.followers.FavoritesTab
import io.wondrous.sns.data.model.liveonboarding.OnboardingType
import io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialog
import io.wondrous.sns.livepreview.PreviewSizeMode
import io.wondrous.sns.livepreview.foryou.ForYouPreviewFragment
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager
import io.wondrous.sns.ui.fragments.UserWarningDialogFragment
import sns.vip.nav.SnsVipNotificationNavigatorImpl
import sns.vip.nav.VipNotificationParams

import javax.inject.Inject

import sns.core.R
import sns.live.feed.LiveFeedMarker
import sns.option.Option

/**
 * Bundle key for the selected tab, written in onSaveInstanceState and read back once in
 * onViewCreated.
 */
private const val STATE_CURRENT_TAB = "LiveFeedTabsFragment.tab"
/**
 * Bundle key for the process id stored with the saved state, compared in onViewCreated with the
 * current pid before the saved tab is restored.
 */
private const val STATE_PROCESS_ID = "LiveFeedTabsFragment.pid"

/**
 * Tag used to find, add and remove the search fragment when mIsSearching changes.
 */
private const val TAG_FRAGMENT_SEARCH = "StreamerSearchFragment"
class LiveFeedTabsFragment :
    SnsDaggerFragment<LiveFeedTabsFragment>(), FabHelper.FabHolder, LiveFeedMarker, SharedViewModelOwner, OnFragmentReselectedListener {

    @Inject
    lateinit var mAppSpecifics: SnsAppSpecifics
    /**
     * Shared view model obtained in onCreate; it is lateinit, so nothing may touch it before
     * onCreate runs.
     */
    lateinit var mViewModel: LiveFeedTabsViewModel

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mImageLoader: SnsImageLoader

    @Inject
    lateinit var mFeatures: SnsFeatures

    @Inject
    lateinit var mNavFactory: NavigationController.Factory

    lateinit var mNavViewModel: LiveFeedNavigationViewModel
    lateinit var mLiveBonusViewModel: LiveBonusViewModel
    lateinit var mOnboardingViewModel: LiveOnboardingViewModel
    /**
     * Unlike the other view models, this one is scoped to this fragment only and is not listed in
     * SHARED_VIEW_MODELS.
     */
    lateinit var mFaceUnityLoadViewModel: FaceUnityAILoadViewModel
    lateinit var mNavigator: NavigationController

    @Inject
    lateinit var mTracker: CompositeSnsTracker

    @Inject
    lateinit var permissionStateEventsTracker: SnsPermissionStateEventsTracker

    /**
     * The floating button views are assigned in onViewCreated; the go-live button also carries the
     * layout listener added in onResume and removed in onPause.
     */
    lateinit var mFabToolsButton: View
    lateinit var mFabFiltersButton: View
    lateinit var mFabGoLiveButton: View

    lateinit var mLiveBonusContainer: View
    lateinit var mLiveBonusLottie: LottieAnimationView

    internal lateinit var mFeedMenuView: FeedMenuView
    /**
     * Nullable view references are set to null in onDestroyView, so code that runs after the view
     * is gone reaches them through safe calls.
     */
    var mTabLayout: TabLayout? = null
    var mPager: DisableableViewPager? = null
    var mAppBarLayout: AppBarLayout? = null
    var mAnnouncementsHolder: AnnouncementsMarqueeHolder? = null
    lateinit var mNextDateTabLayoutHolder: NextDateTabLayoutHolder
    var mForYouPreviewStreamsLayoutHolder: ForYouPreviewStreamsLayoutHolder? = null
    var mTabLayoutContainer: View? = null
    private lateinit var mTabBottomBorder: LiveTabBottomBorder

    val mCurrentTabs = mutableListOf<LiveFeedTab>()
    internal lateinit var mAdapter: LiveFeedTabsAdapter

    /**
     * Action bar background read from the theme's actionBarStyle; it is applied again whenever a
     * non-date tab is selected and in onDestroyView.
     */
    @Nullable
    var mActionBarBackground: Drawable? = null

    /**
     * Window status bar color recorded at view creation when NEXT_DATE is active; it stays 0
     * otherwise, and updateStatusAndActionBarsColors skips the window when this is -1.
     */
    var mStatusBarColor = 0
    @Nullable
    private var mTabLayoutBackground: Drawable? = null
    /**
     * The date-tab colors are resolved from the theme only when NEXT_DATE is active and stay 0
     * otherwise.
     */
    @ColorInt
    var mDateTabColor = 0
    @ColorInt
    private var mDateTabColorDark = 0
    @ColorInt
    var mDateTabSearchIconColor = 0
    @ColorInt
    var mDateTabScheduleIconColor = 0
    @ColorInt
    var mDateTabLeaderboardIconColor = 0
    @ColorInt
    private var mDateTabSelectedTextColor = 0
    @ColorInt
    private var mDateTabDeselectedTextColor = 0
    @ColorInt
    var mDateActionBarTitleColor = 0
    @ColorInt
    private var mTabSelectedTextColor = 0
    @ColorInt
    private var mTabDeselectedTextColor = 0

    /**
     * System UI visibility flags recorded before the date tab clears them to 0, so other tabs and
     * onDestroyView can restore them.
     */
    var mDefaultSystemUiVisibility = 0

    override fun createInjector(): SnsInjector<LiveFeedTabsFragment> = SnsInjector { snsComponent().feedComponent().inject(it) }

    /**
     * Resolves the theme's snsLiveTabLayoutStyle, then reads the given attribute from that style
     * as a resource id; it returns 0 if the style does not define it.
     */
    private fun getAttrResourceId(attr: Int): Int {
        val currentTheme = requireContext().theme
        val attrId = TypedValue()
        currentTheme.resolveAttribute(R.attr.snsLiveTabLayoutStyle, attrId, true)

        val array = currentTheme.obtainStyledAttributes(attrId.resourceId, intArrayOf(attr))
        val id = array.getResourceId(0, 0)
        // The TypedArray is recycled before returning, after the id has been read.
        array.recycle()
        return id
    }

    // BEGIN lifecycle

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch checks both the request code and the result; `when` runs only the first
        // branch that matches.
        when {
            requestCode == R.id.sns_request_stream_cooldown && resultCode == Activity.RESULT_OK -> {
                showGuidelinesUrl()
            }
            // This request comes from the banned dialog; any result other than OK, such as its
            // negative code-of-conduct button, opens the guidelines.
            requestCode == R.id.sns_request_to_view_conduct_code && resultCode != Activity.RESULT_OK -> {
                showGuidelinesUrl()
            }
            // Request 258 with OK carries a "filters" extra; the new filters go to the search
            // repository and the feed scrolls back to the top.
            requestCode == 258 &&
                resultCode == Activity.RESULT_OK -> {
                // A null data intent skips the filter update.
                data?.run {
                    val filters = getParcelableExtra<SnsSearchFilters>("filters")
                    mViewModel.mSearchRepository.updateSearchFilters(filters)
                    mViewModel.mScrollToTop.onNext(Unit)
                }
            }
            requestCode == R.id.sns_request_tools_dialog &&
                resultCode == Activity.RESULT_OK -> {
                LiveToolsDialogFragment.showDialog(this)
            }
            // Results from the dialog opened by showUserWarning, whose result intent carries the
            // acknowledgement data under "user.warning.acknowledge".
            requestCode == R.id.sns_request_user_warning -> {
                if (resultCode == Activity.RESULT_OK) {
                    val acknowledgeData =
                        data!!.getParcelableExtra<UserWarningAcknowledgeData>("user.warning.acknowledge")!!
                    // The current warnings list is edited in place through a cast to MutableList;
                    // only the first entry with the acknowledged warningId is removed.
                    val warnings = mViewModel.mUserWarnings.value as MutableList<SnsUserWarning>?
                    if (warnings != null) {
                        for (i in warnings.indices) {
                            if (warnings[i].warningId == acknowledgeData.warningId) {
                                warnings.removeAt(i)
                                break
                            }
                        }
                    }
                    // The acknowledgement is sent on the IO scheduler and retried up to three more
                    // times on error; the stub subscriber ignores the result.
                    mViewModel.mProfileRepo.acknowledgeMessage(
                        acknowledgeData.warningId,
                        acknowledgeData.type,
                        acknowledgeData.source,
                        acknowledgeData.referenceId
                    )
                        .subscribeOn(Schedulers.io())
                        .retry(3L)
                        .subscribe(SingleSubscriber.stub())
                } else if (resultCode == DialogInterface.BUTTON_NEGATIVE) {
                    showGuidelinesUrl()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These view models come from sharedViewModel and match the classes returned by
        // sharedViewModels().
        mViewModel = sharedViewModel(LiveFeedTabsViewModel::class.java, mViewModelFactory)
        mNavViewModel = sharedViewModel(LiveFeedNavigationViewModel::class.java, mViewModelFactory)
        mLiveBonusViewModel = sharedViewModel(LiveBonusViewModel::class.java, mViewModelFactory)
        mOnboardingViewModel = sharedViewModel(LiveOnboardingViewModel::class.java, mViewModelFactory)
        mFaceUnityLoadViewModel = ViewModelProvider(this, mViewModelFactory).get(FaceUnityAILoadViewModel::class.java)

        mNavigator = mNavFactory.create(this)

        // If the app supplies default filters, they seed both the view model's filters and the
        // search repository; if it supplies null, both are left unchanged.
        mAppSpecifics.getDefaultFilters()?.let {
            mViewModel.mFilters.value = it
            mViewModel.mSearchRepository.updateSearchFilters(it)
        }

        // add the navigation fragment only once
        val fragmentManager = childFragmentManager
        // After recreation the child fragment manager already holds the restored navigation
        // fragment, so a second one is added only when none is found; commitAllowingStateLoss lets
        // the add go through even after state has been saved.
        val navFragments =
            FragmentUtils.getFragmentsOfClass(fragmentManager, LiveFeedNavigationFragment::class.java)
        if (navFragments.isEmpty()) {
            fragmentManager.beginTransaction()
                .add(LiveFeedNavigationFragment(), null)
                .commitAllowingStateLoss()
        }

        // A no-op observer keeps mFilters observed for the whole fragment lifecycle, even though
        // the view only reads its value in click and result handlers.
        mViewModel.mFilters.observe(this, EmptyObserver())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_fragment_tabbed_live_feed, container, false)
    }

    override fun onDestroyView() {
        // Listeners are cleared before the references are nulled so the tab layout and pager stop
        // calling into this fragment.
        mTabLayout?.clearOnTabSelectedListeners()
        mPager?.run {
            clearOnPageChangeListeners()
        }

        mTabLayout = null
        mPager = null
        mAppBarLayout = null
        mAnnouncementsHolder = null
        mForYouPreviewStreamsLayoutHolder = null
        mTabLayoutContainer = null
        // Puts back the recorded defaults, the same values a non-date tab selection applies:
        // action bar background, status bar color, title color 0 and the saved UI visibility.
        updateStatusAndActionBarsColors(mActionBarBackground, mStatusBarColor, 0, mDefaultSystemUiVisibility)
        mFeedMenuView.updateIconColors(0, 0, 0)

        super.onDestroyView()
    }

    override fun onPause() {
        // Pairs with onResume, so laid-out widths reach the view model only while the fragment is
        // resumed.
        mFabGoLiveButton.viewTreeObserver.removeOnGlobalLayoutListener(mFabGoLiveButtonListener)
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // For request code 1 the advanced filters are reopened with the current filters,
            // whatever the grant results are.
            1 -> mNavViewModel.mShowAdvancedFilters.value = mViewModel.mFilters.value
        }
    }

    override fun onResume() {
        super.onResume()
        permissionStateEventsTracker.trackNotificationPermissionStateIfNeeded()
        mFabGoLiveButton.viewTreeObserver.addOnGlobalLayoutListener(mFabGoLiveButtonListener)
        // While the static flag is set, each resume pushes true into forYouHidden again.
        if (LiveFeedTabsViewModel.previewTemporarilyDisallowed) {
            mViewModel.forYouHidden.onNext(true)
        }
    }

    override fun onSaveInstanceState(state: Bundle) {
        // The selected tab may be null; it is stored as a Serializable and restored once when the
        // tab list first arrives.
        state.putSerializable(STATE_CURRENT_TAB, mViewModel.mSelectedTab.value)

        // Keep the id of the process that first saved this state
        if (!state.containsKey(STATE_PROCESS_ID)) {
            state.putInt(STATE_PROCESS_ID, android.os.Process.myPid())
        }

        super.onSaveInstanceState(state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab layout is owned by FeedMenuView rather than found directly in the fragment's
        // layout.
        mFeedMenuView = view.findViewById(R.id.sns_feed_menu_view)
        mTabLayout = mFeedMenuView.tabLayout
        mPager = view.findViewById(R.id.sns_pager)
        mAppBarLayout = view.findViewById(R.id.appbarlayout)
        mTabLayoutContainer = view.findViewById(R.id.sns_live_tabs_container)
        mTabBottomBorder = view.findViewById(R.id.liveTabLayoutBottomBorder)

        mAnnouncementsHolder = AnnouncementsMarqueeHolder(mAppBarLayout!!, mImageLoader)
        mForYouPreviewStreamsLayoutHolder = ForYouPreviewStreamsLayoutHolder(mAppBarLayout!!)
        // Tab picks in the next-date strip are forwarded to the view model.
        mNextDateTabLayoutHolder = NextDateTabLayoutHolder(mAppBarLayout!!) { tab ->
            mViewModel.onNextDateTabSelected(tab)
        }

        // The adapter uses the child fragment manager, so page fragments are children of this
        // fragment and can be looked up by tag there.
        mAdapter = LiveFeedTabsAdapter(childFragmentManager, requireContext())

        // When NEXT_DATE is off, every color field stays 0, and the color branch of the tab
        // selection listener, gated by the same flag, never runs.
        if (mFeatures.isActive(SnsFeature.NEXT_DATE)) {
            // Recorded before any date-tab selection sets the flags to 0.
            mDefaultSystemUiVisibility = requireActivity().window.decorView.systemUiVisibility

            context?.let {
                val themeValue = TypedValue()
                val currentTheme = it.theme
                // The actionBarStyle style is resolved first so its background attribute can be
                // read as a drawable.
                currentTheme.resolveAttribute(android.R.attr.actionBarStyle, themeValue, true)
                val a = it.theme.obtainStyledAttributes(
                    themeValue.resourceId,
                    intArrayOf(android.R.attr.background)
                )

                mActionBarBackground = a.getDrawable(0)
                a.recycle()

                mStatusBarColor = requireActivity().window.statusBarColor
                mTabLayoutBackground = mTabLayoutContainer?.background

                // Both date-tab colors are looked up through the live tab layout style via
                // getAttrResourceId.
                mDateTabColor = ContextCompat.getColor(it, getAttrResourceId(R.attr.snsTabNextDateColor))
                mDateTabColorDark = ContextCompat.getColor(it, getAttrResourceId(R.attr.snsTabNextDateColorDark))

                // Unresolved attributes fall back to 0, which getColoredTextSpannable treats as
                // "no color" and answers by removing color spans instead of adding one.
                mDateActionBarTitleColor = resolveColor(R.attr.snsNextDateTabActionBarTextColor, 0, it)
                mDateTabSelectedTextColor = resolveColor(R.attr.snsNextDateTabSelectedColor, 0, it)
                mDateTabDeselectedTextColor = resolveColor(R.attr.snsNextDateTabDeselectedColor, 0, it)
                mDateTabSearchIconColor = resolveColor(R.attr.snsNextDateTabSearchIconTint, 0, it)
                mDateTabScheduleIconColor = resolveColor(R.attr.snsNextDateTabScheduleIconTint, 0, it)
                mDateTabLeaderboardIconColor = resolveColor(R.attr.snsNextDateTabLeaderboardIconTint, 0, it)

                // Reads the selected text appearance from the StyledTabLayout attributes of
                // snsLiveTabLayoutStyle, then that appearance's textColor, defaulting to white.
                val typedArray = requireContext().theme.obtainStyledAttributes(
                    null,
                    com.selvetor.widget.R.styleable.StyledTabLayout,
                    R.attr.snsLiveTabLayoutStyle,
                    0
                )
                val liveTabSelectedAppearance = typedArray.getResourceId(
                    com.selvetor.widget.R.styleable.StyledTabLayout_tabSelectedTextAppearance,
                    0
                )
                val textAttrs =
                    intArrayOf(android.R.attr.textColor)
                requireContext().theme.obtainStyledAttributes(liveTabSelectedAppearance, textAttrs)
                    .run {
                        mTabSelectedTextColor = getColor(0, Color.WHITE)
                        recycle()
                    }
                typedArray.recycle()

                // Same lookup for the unselected text appearance, giving the text color used for
                // deselected tabs on non-date screens.
                val tabLayoutTypedArray = requireContext().theme.obtainStyledAttributes(
                    null,
                    com.selvetor.widget.R.styleable.StyledTabLayout,
                    R.attr.snsLiveTabLayoutStyle,
                    0
                )
                val liveTabAppearance = tabLayoutTypedArray.getResourceId(
                    com.selvetor.widget.R.styleable.StyledTabLayout_tabTextAppearance,
                    0
                )
                val unselectedTextAttrs =
                    intArrayOf(android.R.attr.textColor)
                requireContext().theme.obtainStyledAttributes(liveTabAppearance, unselectedTextAttrs)
                    .run {
                        mTabDeselectedTextColor = getColor(0, Color.WHITE)
                        recycle()
                    }
                tabLayoutTypedArray.recycle()
            }
        }


        // Setting mIsSearching to true makes its observer below add the search fragment.
        mFeedMenuView.streamerSearchSelected.observe {
            mViewModel.hideToolsMenu()
            mViewModel.mIsSearching.value = true
        }

        mFeedMenuView.scheduledShowsSelected.observe {
            mViewModel.hideToolsMenu()
            mNavigator.navigateToScheduledShowsActivity()
        }

        // The AtomicReference holds the saved tab so only the first tabs emission can restore it;
        // getAndSet(null) uses it up.
        val selectedTab = AtomicReference(savedInstanceState?.getSerializable(STATE_CURRENT_TAB) as LiveFeedTab?)
        mViewModel.mTabs.observe(viewLifecycleOwner) { tabs ->
            mAdapter.setTabs(tabs)
            // The live feed's starting tab (extra "extra_starting_tab", put by the router and
            // VLSAppSpecifics.navigateToLiveTab) is read once and removed; it wins over a saved
            // tab (LiveFeedTabsFragmentPlacementConsumer's order within one process).
            val intent = requireActivity().intent
            val startingTab = intent.getSerializableExtra("extra_starting_tab") as LiveFeedTab?
            intent.removeExtra("extra_starting_tab")
            // A valid starting tab clears the saved tab, so the restore below does nothing;
            // UNKNOWN is ignored and the saved tab still applies.
            if (startingTab != null && startingTab != LiveFeedTab.UNKNOWN) {
                selectedTab.set(null)
                switchToTab(startingTab)
            }
            selectedTab.getAndSet(null)?.let { tab ->
                // Restore the saved tab only within the process that saved it
                if (savedInstanceState?.getInt(STATE_PROCESS_ID) == android.os.Process.myPid()) {
                    // For example, state saved under pid 1234 and read in a new process with pid
                    // 5678 is not restored; with no saved state the comparison is against null and
                    // also fails.
                    switchToTab(tab)
                }
            }
        }

        // Only a reselected LEADERBOARDS tab that is in the current list is forwarded, to the
        // child fragment tagged with the enum's name, and only if that fragment implements
        // OnFragmentReselectedListener.
        mViewModel.mReselectedTab.observe(viewLifecycleOwner) {
            val position = mAdapter.mTabs.indexOf(it)
            if (position >= 0 && it == LiveFeedTab.LEADERBOARDS) {
                (childFragmentManager.findFragmentByTag(LiveFeedTab.LEADERBOARDS.name) as? OnFragmentReselectedListener)
                    ?.onFragmentReselected()
            }
        }

        mViewModel.mTabsVisible.observe(viewLifecycleOwner) { visible ->
            Views.setVisible(visible, mFeedMenuView)
        }

        mViewModel.mFeedEvents.observe(viewLifecycleOwner) { events ->
            showAnnouncements(events)
        }

        // A false value hides the marquee; nothing here shows it again, which is left to
        // showAnnouncements.
        mViewModel.mFeedEventsVisible.observe(viewLifecycleOwner) { visible ->
            if (!visible) {
                mAnnouncementsHolder?.mRecyclerView?.visibility = View.GONE
            }
        }

        // peekContent reads the event without marking it handled, so every delivery, including
        // after the view is recreated, applies the size mode again.
        mViewModel.mShowForYouPreviewWithSizeMode.observe(viewLifecycleOwner, { event ->
            showForYouPreview(event.peekContent())
        })

        mFabGoLiveButton = view.findViewById<View>(R.id.sns_fab_go_live).apply {
            setOnClickListener {
                mNavViewModel.triggerStartBroadcasting()
            }
        }
        mViewModel.mGoLiveButtonVisible.observe(viewLifecycleOwner) { visible ->
            Views.setVisible(visible, mFabGoLiveButton)
        }

        mFabFiltersButton = view.findViewById<View>(R.id.sns_fab_filters).apply {
            setOnClickListener {
                // Opens advanced filters with the current filters, the same as after the
                // permission result above.
                mNavViewModel.mShowAdvancedFilters.value = mViewModel.mFilters.value
            }
        }
        mViewModel.mFiltersVisible.observe(viewLifecycleOwner) { visible ->
            Views.setVisible(visible, mFabFiltersButton)
        }

        mFabToolsButton = view.findViewById<View>(R.id.sns_fab_tools_container).apply {
            setOnClickListener {
                LiveToolsDialogFragment.showDialog(this@LiveFeedTabsFragment)
            }
        }

        mViewModel.mToolsMenuVisibility.observe(viewLifecycleOwner) { visible ->
            Views.setVisible(visible, mFabToolsButton)
        }

        mLiveBonusLottie = view.findViewById(R.id.sns_fab_live_bonus_lottie)
        mLiveBonusContainer = view.findViewById(R.id.sns_fab_live_bonus_container)
        mLiveBonusContainer.setOnClickListener {
            mLiveBonusViewModel.liveBonusAvailableInfoSubject.onNext(false)
        }

        // Besides switching the menu view, the search state is passed to the live bonus view
        // model; the search fragment is added only if none exists under its tag and removed only
        // if one exists.
        mViewModel.mIsSearching.observe(viewLifecycleOwner) { isSearching ->
            val fragmentManager = childFragmentManager
            mFeedMenuView.showSearching(isSearching)
            mLiveBonusViewModel.isSearchVisibleSubject.onNext(isSearching)

            val searchFragment = fragmentManager.findFragmentByTag(TAG_FRAGMENT_SEARCH)
            if (isSearching) {
                if (searchFragment == null) {
                    fragmentManager.beginTransaction()
                        .add(R.id.sns_search_container, StreamerSearchFragment(), TAG_FRAGMENT_SEARCH)
                        .commitAllowingStateLoss()
                }
            } else if (searchFragment != null) {
                fragmentManager.beginTransaction().remove(searchFragment).commitAllowingStateLoss()
            }
        }

        mFeedMenuView.leaderboardSelected.observe {
            switchToTab(LiveFeedTab.LEADERBOARDS)
        }

        mViewModel.mScheduledShowsSelected.hide().observe {
            mNavigator.navigateToScheduledShowsActivity()
        }

        mNavViewModel.mSwitchToTabEvent.observe(viewLifecycleOwner) { tab ->
            switchToTab(tab)
        }

        // The adapter is attached before setupTabLayout so populateTabLayout can read the pager's
        // current item when it picks the selected tab.
        mPager?.run {
            offscreenPageLimit = 1
            adapter = mAdapter
        }
        setupTabLayout()

        // A no-op observer keeps mBattlesNueEnabled subscribed while the fragment is visible to
        // the user.
        mViewModel.mBattlesNueEnabled.observe(userVisibleLifecycleOwner) {
            // No op
        }
        // Only the first warning in the list is shown; a null or empty list shows nothing.
        mViewModel.mUserWarnings.observe(userVisibleLifecycleOwner) { userWarnings ->
            userWarnings?.getOrNull(0)?.let {
                showUserWarning(it)
            }
        }

        // The menu view always gets the selection, but the live bonus view model only gets
        // non-null tabs.
        mViewModel.mSelectedTab.observe(viewLifecycleOwner) { selectedTab ->
            mFeedMenuView.setSelectedTab(selectedTab)
            selectedTab?.let { mLiveBonusViewModel.liveFeedSelectedTabSubject.onNext(it) }
        }

        mViewModel.mNextDateTabsVisibility.observe(viewLifecycleOwner) {
            mNextDateTabLayoutHolder.animate(it)
        }

        // The default next-date tab is chosen only when the app bar's top is at 0.
        mViewModel.mSelectDefaultNextDateTab.observe(viewLifecycleOwner) { selectTab ->
            if (selectTab && mAppBarLayout?.top == 0) {
                mViewModel.switchToDefaultNextDateTab()
            }
        }

        mViewModel.bannedUntil.observe(userVisibleLifecycleOwner) { banInfo ->
            banInfo?.let {
                showBannedDialog(it)
            }
        }

        mViewModel.mShowBadgeTierUpgradeNotification.observe(userVisibleLifecycleOwner) { badge ->
            SnsVipNotificationNavigatorImpl().navigateToVipNotificationDialog(requireContext(), childFragmentManager, VipNotificationParams(badge))
        }
        mViewModel.mSelectedNextDateTab.observe(viewLifecycleOwner) {
            mLiveBonusViewModel.nextDateSelectedTabSubject.onNext(it)
        }
        mLiveBonusViewModel.showLiveBonus.observe(viewLifecycleOwner) {
            Views.setVisible(it, mLiveBonusContainer)
        }
        // Dialogs that must reach the user are observed with userVisibleLifecycleOwner, so they
        // are delivered only while the fragment is visible to the user.
        mLiveBonusViewModel.showLiveBonusAvailable.observe(userVisibleLifecycleOwner) { event ->
            // The content is handled once, so the same event delivered again shows nothing.
            val info = event.getContentIfNotHandled() ?: return@observe
            // At most one dialog exists under this tag.
            if (childFragmentManager.findFragmentByTag("LiveBonusAvailableDialog") == null) {
                LiveBonusAvailableDialog().apply {
                    arguments = Bundle().apply {
                        putBoolean("arg_live_bonus_with_progress_bar", info.showFirstTime)
                        putLong("arg_live_bonus_duration_requirement", info.requiredDurationMs)
                        putInt("arg_live_bonus_credits", info.credits)
                    }
                }.show(childFragmentManager, "LiveBonusAvailableDialog")
            }
        }
        mLiveBonusViewModel.showLiveBonusAnimation.observe(viewLifecycleOwner) {
            if (it) {
                mLiveBonusLottie.playAnimation()
            } else {
                mLiveBonusLottie.cancelAnimation()
            }
        }
        mViewModel.mOpenStreamerProfile.observe { streamer ->
            streamer?.let {
                mNavigator.navigateToStreamerProfile(StreamerProfileFragmentManager.DEFAULT, this, it, false, "live_feed")
            }
        }

        mViewModel.mOpenBroadcastEndDeeplink.observe { deeplink ->
            mNavigator.openWebLink(Uri.parse(deeplink))
        }
        // The onboarding dialog is shown on the parent fragment manager, so its result is also
        // listened for there, tied to this view's lifecycle.
        parentFragmentManager.setFragmentResultListener("RESULT_LIVE_NUE_DIALOG", viewLifecycleOwner) { _, result ->
            mOnboardingViewModel.onOnboardingClose(OnboardingType.NUE_LIVE_TAB, result.getBoolean("DISMISSED_BY_BUTTON"))
        }
        // The dialog opens only for unhandled content equal to true and when no dialog with its
        // tag is already on the parent manager.
        mOnboardingViewModel.nueOnboardingDialogShow.observe(userVisibleLifecycleOwner) { onboardingType ->
            if (onboardingType.getContentIfNotHandled() == true &&
                parentFragmentManager.findFragmentByTag(LiveOnboardingNueDialog.TAG) == null
            ) {
                LiveOnboardingNueDialog().show(parentFragmentManager, LiveOnboardingNueDialog.TAG)
            }
        }
        // A no-op observer keeps onboardingShown subscribed for the view's lifetime.
        mOnboardingViewModel.onboardingShown.observe { }

        mNavViewModel.mOpenFavoritesSubject.hide().observe {
            mViewModel.hideToolsMenu()
            startActivity(mAppSpecifics.getFavoritesActivityIntent(requireContext(), FavoritesTab.FOLLOWING))
        }

        mFaceUnityLoadViewModel.faceUnityEnabled.observe { enabled ->
            FaceUnityAiHelper.syncFaceUnityEnabled(enabled)
        }

        // Each override maps one observable to one tab: the discover name to DISCOVER, the battles
        // name to FOR_YOU and the spotlight name to SPOTLIGHT.
        mViewModel.mDiscoverTabNameObservable.observe {
            addTabTitleOverride(it, LiveFeedTab.DISCOVER)
        }

        mViewModel.mBattlesTabNameObservable.observe {
            addTabTitleOverride(it, LiveFeedTab.FOR_YOU)
        }

        mViewModel.mSpotlightTabNameObservable.observe {
            addTabTitleOverride(it, LiveFeedTab.SPOTLIGHT)
        }

        mViewModel.mScrollToTop.hide().observe {
            mAppBarLayout?.setExpanded(true)
        }

        // Follow toggles reported to the parent fragment manager are passed to the view model as a
        // raw result bundle.
        parentFragmentManager.setFragmentResultListener("com.meetme.intent.action.TOGGLE_FOLLOW", viewLifecycleOwner) { _, result ->
            mViewModel.onFollowToggled(result)
        }
    }

    // END lifecycle

    val mFabGoLiveButtonListener = ViewTreeObserver.OnGlobalLayoutListener {
        mViewModel.onGoLiveButtonLaidOut(mFabGoLiveButton.measuredWidth)
    }

    /**
     * Selection first records the tab in the view model, then, when allowed, recolors the tabs and
     * bars, and finally sets the next-date strip's scroll flags.
     */
    private val mTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val selectedTab = mAdapter.getTab(tab.position).also { mViewModel.mSelectedTab.value = it }
            if (mFeatures.isActive(SnsFeature.NEXT_DATE) && mAppSpecifics.canChangeTopBarColors()) {
                val isNextTab = selectedTab == LiveFeedTab.NEXT_DATE
                // For example, selecting NEXT_DATE paints the container with mDateTabColor, while
                // any other tab puts back the background recorded at view creation.
                val layoutBackground = if (isNextTab) ColorDrawable(mDateTabColor) else mTabLayoutBackground
                mTabLayoutContainer?.background = layoutBackground
                val tabBackground = if (isNextTab) ColorDrawable(mDateTabColor) else null
                val tabSelectedTextColor = if (isNextTab) mDateTabSelectedTextColor else mTabSelectedTextColor
                val tabDeselectedTextColor = if (isNextTab) mDateTabDeselectedTextColor else mTabDeselectedTextColor
                (0 until mTabLayout!!.tabCount).forEach {
                    mTabLayout!!.getTabAt(it)?.apply {
                        view.background = tabBackground
                        text?.run {
                            if (isNextTab) {
                                // A tab without a parent TabLayout throws here rather than being
                                // colored.
                                val selectedTabPosition = parent?.selectedTabPosition
                                    ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                                // For example, with three tabs and position 2 selected, tab 2 gets
                                // the selected date color and tabs 0 and 1 the deselected one.
                                val textColor =
                                    if (selectedTabPosition != TabLayout.Tab.INVALID_POSITION && selectedTabPosition == position) tabSelectedTextColor else tabDeselectedTextColor
                                text = getColoredTextSpannable(this, textColor)
                            } else {
                                text = mAdapter.getPageTitle(it)
                            }
                        }
                    }
                }
                Views.setVisible(isNextTab, mTabBottomBorder)
                val drawable = if (isNextTab) ColorDrawable(mDateTabColor) else mActionBarBackground
                val statusBarColor = if (isNextTab) mDateTabColorDark else mStatusBarColor
                // The date tab clears all system UI visibility flags to 0; other tabs restore the
                // recorded flags.
                val systemUiVisibility = if (isNextTab) 0 else mDefaultSystemUiVisibility
                val titleColor = if (isNextTab) mDateActionBarTitleColor else 0
                // On other tabs all three icon colors are 0, the value onDestroyView also uses.
                val searchIconColor = if (selectedTab == LiveFeedTab.NEXT_DATE) mDateTabSearchIconColor else 0
                val scheduleIconColor = if (selectedTab == LiveFeedTab.NEXT_DATE) mDateTabScheduleIconColor else 0
                val leaderboardIconColor = if (selectedTab == LiveFeedTab.NEXT_DATE) mDateTabLeaderboardIconColor else 0
                updateStatusAndActionBarsColors(drawable, statusBarColor, titleColor, systemUiVisibility)
                mFeedMenuView.updateIconColors(searchIconColor, scheduleIconColor, leaderboardIconColor)
            }

            // LEADERBOARDS gets SCROLL_FLAG_ENTER_ALWAYS, every other tab SCROLL_FLAG_SCROLL.
            val flags = if (selectedTab == LiveFeedTab.LEADERBOARDS) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            } else {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            }
            mNextDateTabLayoutHolder.tabLayout.apply {
                (layoutParams as? AppBarLayout.LayoutParams)?.run {
                    this.scrollFlags = flags
                    // The layout params are assigned back so the view takes up the changed scroll
                    // flags.
                    this@apply.layoutParams = this
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        // Reselection is stored in mReselectedTab, whose observer in onViewCreated forwards it to
        // the leaderboards page.
        override fun onTabReselected(tab: TabLayout.Tab) {
            mViewModel.mReselectedTab.value = mAdapter.getTab(tab.position)
        }
    }

    val mTabSwitchedListener: SnsTabSwitchedListener = object : SnsTabSwitchedListener() {
        override fun onTabChanged(fromTab: TabLayout.Tab, toTab: TabLayout.Tab) {
            // Tracking runs only when both positions are inside the adapter's tab list, so
            // positions outside it never reach getTab.
            if (fromTab.position < mAdapter.mTabs.size && toTab.position < mAdapter.mTabs.size) {
                val startTab = mAdapter.getTab(fromTab.position)
                val newTab = mAdapter.getTab(toTab.position)

                val extras = Bundles.Builder()
                    .putSerializable("fromTab", startTab)
                    .putSerializable("toTab", newTab)
                    .build()
                mTracker.track(TrackingEvent.FEED_TAB_CLICKED, extras)
            }
        }
    }

    /**
     * Keeps tabs and pager in sync in both directions and rebuilds the tabs from the adapter every
     * time its data changes or is invalidated.
     */
    fun setupTabLayout() {
        mTabLayout?.run {
            addOnTabSelectedListener(mTabSelectedListener)
            addOnTabSelectedListener(mTabSwitchedListener)
            // The pager must exist here because it is passed with `!!`.
            addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(mPager!!))

            mPager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(this))
        }

        mAdapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                populateTabLayout()
            }

            override fun onInvalidated() {
                populateTabLayout()
            }
        })

        populateTabLayout()
    }

    /**
     * Rebuilds every tab from the adapter, selecting the one at the pager's current item; for
     * example, with four tabs and currentItem 2, only tab 2 is added as selected.
     */
    private fun populateTabLayout() {
        mTabLayout?.run {
            removeAllTabs()
            for (i in 0 until mAdapter.mTabs.size) {
                val title = mAdapter.getPageTitle(i)
                val tab = newTab()

                // NEXT_DATE uses its own custom tab layout; every other tab uses the standard one.
                if (mAdapter.getTab(i) == LiveFeedTab.NEXT_DATE) {
                    tab.setCustomView(R.layout.sns_live_feed_next_date_tab_item)
                } else {
                    tab.setCustomView(R.layout.sns_live_tab)
                }

                tab.text = title
                addTab(tab, i, (mPager?.currentItem ?: 0) == i)
            }
        }
    }

    override fun sharedViewModels(): List<Class<out ViewModel>> {
        return SHARED_VIEW_MODELS
    }

    private fun showGuidelinesUrl() {
        if (!Strings.isEmpty(mViewModel.mGuidelineUrl)) {
            mNavigator.openWebLink(Uri.parse(mViewModel.mGuidelineUrl))
        }
    }

    /**
     * The tools menu is hidden even when the tab is missing; a null or absent tab gives index -1
     * and returns. Changing the pager item selects the tab through the page change listener.
     */
    fun switchToTab(tab: LiveFeedTab?) {
        mNavViewModel.mOpenToolsEvent.value = HideToolsMenu
        val position = mAdapter.mTabs.indexOf(tab)
        if (position == -1) {
            return
        }
        mPager?.currentItem = position
    }

    /**
     * Does nothing unless NEXT_DATE is active and the app allows top bar color changes; the window
     * is skipped when the recorded mStatusBarColor, not the argument, is -1.
     */
    fun updateStatusAndActionBarsColors(drawable: Drawable?, @ColorInt statusBarColor: Int, @ColorInt titleColor: Int, systemUiVisibility: Int) {
        if (mFeatures.isActive(SnsFeature.NEXT_DATE) && mAppSpecifics.canChangeTopBarColors()) {
            // change the status bar color
            if (mStatusBarColor != -1) {
                val window = requireActivity().window
                // Per the platform docs, statusBarColor only takes effect when the window draws
                // system bar backgrounds, so the flag is added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = statusBarColor
                window.decorView.systemUiVisibility = systemUiVisibility
            }

            val activity = activity
            if (activity is AppCompatActivity) {
                activity.supportActionBar?.run {
                    setBackgroundDrawable(drawable)
                    if (title != null) {
                        // The title is recolored in a task posted 100 ms later; a titleColor of 0
                        // removes its color spans instead.
                        handler!!.postDelayed({
                            title?.let { title = getColoredTextSpannable(it, titleColor) }
                        }, 100)
                    }
                }
            } else {
                requireActivity().actionBar?.run {
                    setBackgroundDrawable(drawable)
                    if (title != null) {
                        handler!!.postDelayed({
                            title?.let { title = getColoredTextSpannable(it, titleColor) }
                        }, 100)
                    }
                }
            }
        }
    }

    /**
     * An empty Option changes nothing; otherwise the title goes into the adapter's override map,
     * and the visible tab's text is updated too if that tab is currently listed.
     */
    fun addTabTitleOverride(title: Option<String>, tab: LiveFeedTab) {
        title.orNull()?.run {
            mAdapter.mTitleOverrideMap[tab] = this

            (mAdapter.mTabs.indexOf(tab).takeIf { it >= 0 })?.let {
                mTabLayout?.getTabAt(it)?.text = this
            }
        }
    }

    private fun showAnnouncements(display: AnnouncementsDisplay) {
        // Returns once the holder has been cleared in onDestroyView.
        val holder = mAnnouncementsHolder ?: return
        val adapter = holder.mAdapter
        // The marquee is filled once; later lists keep the announcements already shown.
        if (adapter.mItems.isEmpty() && display.announcements.isNotEmpty()) {
            adapter.mOnItemClickedListener = AnnouncementsAdapter.OnAnnouncementItemClickedListener {
                mNavViewModel.announcementClick.onNext(it)
            }
            adapter.mAutoPageInterval = display.autoPageInterval
            adapter.mItems.addAll(display.announcements)
            holder.mRecyclerView.adapter = adapter
        }
        // The marquee becomes visible on every call, even when both lists are empty.
        holder.mRecyclerView.visibility = View.VISIBLE
    }

    /**
     * A null size mode hides the preview; otherwise the long size is kept only if the screen
     * allows it, else MID is used, and an attached existing fragment is resumed instead of
     * replaced.
     */
    private fun showForYouPreview(sizeMode: PreviewSizeMode?) {
        val holder = mForYouPreviewStreamsLayoutHolder ?: return
        val previewTag = "fragments:forYouPreview"
        val existing = childFragmentManager.findFragmentByTag(previewTag) as ForYouPreviewFragment?
        if (sizeMode != null) {
            val previewSizeMode = if (ForYouPreviewFragment.allowLongPreviewSizeForScreen(holder.parent.context)) sizeMode else PreviewSizeMode.MID
            holder.livePreview.initViewForYou(previewSizeMode)
            holder.livePreview.visibility = View.VISIBLE
            if (existing == null || existing.isDetached) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.sns_live_preview, ForYouPreviewFragment(), previewTag)
                    .commitAllowingStateLoss()
            } else {
                existing.resumeBroadcasts()
            }
        } else {
            holder.livePreview.visibility = View.GONE
        }
    }

    /**
     * The dialog's tag includes the warning id, and its result intent carries the acknowledgement
     * data that onActivityResult reads back.
     */
    private fun showUserWarning(userWarning: SnsUserWarning) {
        val acknowledgeData = UserWarningAcknowledgeData(
            userWarning.warningId, userWarning.type, userWarning.source, userWarning.referenceId
        )
        val builder = UserWarningDialogFragment.Builder()
        builder.setTitle(userWarning.title)
        builder.setMessage(userWarning.body)
        builder.mConfig.positiveStringId = R.string.sns_accept_btn
        builder.mConfig.negativeStringId = R.string.sns_learn_more_btn
        // Not cancelable, so the user must accept or read more.
        builder.mConfig.cancelable = false
        builder.show(childFragmentManager, "UserWarningDialog:${userWarning.warningId}", R.id.sns_request_user_warning)
            .resultIntent.putExtra("user.warning.acknowledge", acknowledgeData)
    }

    /**
     * The ban end is shown as a time and a long date in the device's formats; the dialog reports
     * through the conduct-code request handled in onActivityResult.
     */
    private fun showBannedDialog(bannedUntil: Date) {
        val context = requireContext()
        val builder = SimpleDialogFragment.Builder()
        builder.setTitle(context.getString(R.string.sns_broadcast_suspended_title))
        builder.setMessage(
            context.getString(
                R.string.sns_broadcast_suspended_detail_time,
                DateFormat.getTimeFormat(context).format(bannedUntil),
                DateFormat.getLongDateFormat(context).format(bannedUntil)
            )
        )
        builder.mConfig.negativeStringId = R.string.sns_broadcast_suspended_code_of_conduct
        builder.mConfig.positiveStringId = sns.common.ui.R.string.sns_btn_close
        builder.mConfig.cancelable = false
        builder.showNowIfMissing(childFragmentManager, "banned_dialog", R.id.sns_request_to_view_conduct_code)
    }

    /**
     * SHARED_VIEW_MODELS is the list that sharedViewModels() returns.
     */
    companion object {
        private val SHARED_VIEW_MODELS: List<Class<out ViewModel>> = listOf(
            BroadcastJoinViewModel::class.java,
            LiveBonusViewModel::class.java,
            LiveFeedNavigationViewModel::class.java,
            LiveFeedTabsViewModel::class.java,
            LiveOnboardingViewModel::class.java
        )

        /**
         * A nonzero color wraps the text in a new SpannableString colored end to end; a color of 0
         * strips ForegroundColorSpans from a Spannable in place and returns the same object. For
         * example, passing a title with color 0 after a date-tab recolor removes that earlier
         * span.
         */
        private fun getColoredTextSpannable(text: CharSequence, @ColorInt color: Int): CharSequence = if (color != 0) {
            SpannableString(text).apply {
                setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        } else {
            if (text is Spannable) {
                for (span in text.getSpans(0, text.length, ForegroundColorSpan::class.java)) {
                    span?.run { text.removeSpan(this) }
                }
            }
            text
        }
    }
}
