/*
 * Base fragment for a themed live-feed list: it inflates its layout through a per-theme cached
 * inflater, sets up a RecyclerView with a grid layout and decorations, a swipe-to-refresh layout
 * and empty/error views, and leaves data loading to subclasses through requestDataRefresh.
 * initTheme must run before onAttach, because onAttach, onCreateView and the list factory methods
 * all read the lateinit feedTheme. Reselecting a tab either refreshes the feed or smooth-scrolls
 * to the top. A delayed Runnable then snaps to position 0, and it is cancelled on scroll idle or
 * pause. The view lifecycle is wrapped in a SkippableStartStateLifecycle whose started state
 * follows the offscreen prefetch flag.
 */
package io.wondrous.sns.feed2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meetme.util.android.recyclerview.RecyclerViews
import com.meetme.util.android.ui.EmptyView
import com.meetme.util.android.ui.SnsTabEmptyStateView
import com.meetme.util.androidx.fragment.sharedViewModels
import io.wondrous.sns.EmptyScreenVariant
import io.wondrous.sns.LiveFlags
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.SkippableStartStateLifecycle
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager
import io.wondrous.sns.ui.decorations.DrawDecorationStrategyFactory
import io.wondrous.sns.util.navigation.NavigationController
import javax.inject.Inject
import sns.core.R

abstract class AbsLiveFeedUiFragment<T : AbsLiveFeedUiFragment<T>> : SnsDaggerFragment<T>() {
    /**
     * View lifecycle of the feed whose started state is skipped while offscreen prefetching is disabled.
     */
    var feedViewLifecycle: SkippableStartStateLifecycle? = null

    @Inject
    lateinit var liveFlags: LiveFlags

    @Inject
    lateinit var streamerProfileManager: StreamerProfileFragmentManager

    @Inject
    lateinit var navFactory: NavigationController.Factory
    /**
     * Created in onCreate from navFactory, so reading it earlier throws.
     */
    lateinit var navigator: NavigationController

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Both view models are built by the injected viewModelFactory, so they must not be read before
     * injection.
     */
    val navViewModel by sharedViewModels<LiveFeedNavigationViewModel> { viewModelFactory }
    val parentViewModel by sharedViewModels<LiveFeedTabsViewModel> { viewModelFactory }

    /**
     * Wraps the current view's feedViewLifecycle on each read. Throws if read while
     * feedViewLifecycle is null, before onCreateView or after onDestroyView.
     */
    val feedViewLifecycleOwner: LifecycleOwner
        get() = object : LifecycleOwner {
            // The lifecycle is captured when the getter runs, so a stored owner keeps pointing at
            // the old lifecycle after the view is recreated.
            override val lifecycle: Lifecycle = feedViewLifecycle!!
        }

    /**
     * These four views are looked up in onViewCreated and feedTheme is set by initTheme; reading
     * any of them earlier throws.
     */
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var emptyView: SnsTabEmptyStateView
    lateinit var errorView: EmptyView
    lateinit var recyclerView: RecyclerView
    lateinit var feedTheme: LiveFeedThemeHelper

    abstract val feedType: LiveFeedTab

    abstract fun requestDataRefresh()

    abstract fun isCurrentUser(tmgUserId: String): Boolean

    fun initTheme(@StyleRes themeResource: Int, @StyleRes cardTheme: Int) {
        // context is the fragment's nullable context and is passed through unchanged, so calling
        // this before attach hands the helper a null context.
        feedTheme = LiveFeedThemeHelper(context, themeResource, cardTheme)
    }

    /**
     * Overrides must call super.
     */
    @CallSuper
    open fun initializeDataSourceFactory() {
    }

    open fun listLayoutManager(): RecyclerView.LayoutManager {
        // The column count comes from the theme; for example, a span of 2 lays cards out in two
        // columns using the card-themed context.
        return GridLayoutManager(feedTheme.getThemedContext(feedTheme.mCardTheme), feedTheme.mColumnSpan)
    }

    open fun listItemDecorator(): RecyclerView.ItemDecoration {
        return LiveGridDecoration(feedTheme.mColumnSpacing, feedTheme.mColumnSpan, feedTheme.mColumnSpacingFlushToTop, feedTheme.mColumnSpacingFlushToSides)
    }

    open fun listOverlayItemDecorator(): RecyclerView.ItemDecoration {
        // Badges are drawn with the card-themed context so that they match the card styling.
        val liveItemBadges = DrawDecorationStrategyFactory(feedTheme.getThemedContext(feedTheme.mCardTheme))
        return LiveFeedItemDecoration(liveItemBadges)
    }

    override fun onAttach(context: Context) {
        // The incoming context is ignored and the theme-wrapped one is passed up, so the
        // fragment's context carries the feed theme.
        super.onAttach(feedTheme.getThemedContext(feedTheme.mThemeResource))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navigator = navFactory.create(this)

        // The value is reset to null after handling. A null never equals this fragment's non-null
        // feedType, so clearing it ends the reselection without triggering a new one.
        parentViewModel.mReselectedTab.observe(this) { feedType ->
            if (feedType == this@AbsLiveFeedUiFragment.feedType) {
                // An empty list has nothing to scroll, so it goes straight to a refresh.
                if (recyclerView.childCount == 0) {
                    requestDataRefresh()
                    parentViewModel.mReselectedTab.value = null
                } else {
                    val recyclerLayoutManager = recyclerView.layoutManager
                    val firstVisiblePosition = RecyclerViews.getFirstVisiblePosition(recyclerLayoutManager)
                    val topView = recyclerView.getChildAt(0)
                    val top = topView.top

                    // Not at the top also covers a partial offset: firstVisiblePosition 0 with a
                    // top child at 10 and paddingTop 24 still counts as scrolled, so it scrolls
                    // rather than refreshes.
                    if (firstVisiblePosition > 0 || top < recyclerView.paddingTop) {
                        // Not at the top yet: scroll back first and clear the reselection once scrolling settles
                        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                when (newState) {
                                    RecyclerView.SCROLL_STATE_IDLE -> {
                                        // Scrolling has settled, so the pending snap is no longer needed
                                        recyclerView.removeCallbacks(snapRecyclerScroll)
                                        recyclerView.removeOnScrollListener(this)
                                        parentViewModel.mReselectedTab.value = null
                                    }
                                }
                            }
                        })
                        // The listener is added before scrolling starts so that it sees the later
                        // transition to idle.
                        scrollToTop()
                    } else {
                        requestDataRefresh()
                        parentViewModel.mReselectedTab.value = null
                    }
                }
            }
        }
        // Unlike a reselection, this jumps immediately without a smooth scroll or a pending snap.
        parentViewModel.mScrollToTop.hide().observe(this) { recyclerView.scrollToPosition(0) }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fresh wrapper is made for each view creation and cleared in onDestroyView.
        feedViewLifecycle = SkippableStartStateLifecycle(viewLifecycleOwner, true)

        val themeResource = feedTheme.mThemeResource
        val themedInflaters = feedTheme.mThemedInflaters
        // Inflaters are cached by theme resource in the helper's map, so later view creations
        // reuse the same themed inflater.
        var themedInflater = themedInflaters[themeResource]
        if (themedInflater == null) {
            themedInflater = LayoutInflater.from(feedTheme.getThemedContext(themeResource))
            themedInflaters.put(themeResource, themedInflater)
        }

        // attachToRoot is false because the fragment adds the returned view itself.
        return themedInflater.inflate(screenLayout, container, false)
    }

    override fun onDestroyView() {
        // Cleared before super so that feedViewLifecycleOwner throws once the view is gone,
        // instead of handing out a stale lifecycle.
        feedViewLifecycle = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(android.R.id.list)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        emptyView = view.findViewById(R.id.emptyView)
        errorView = view.findViewById(R.id.errorView)
        recyclerView.layoutManager = listLayoutManager()
        recyclerView.addItemDecoration(listItemDecorator())
        recyclerView.addItemDecoration(listOverlayItemDecorator())

        // The spinner shows until the subclass stops it once data arrives.
        refreshLayout.isRefreshing = true
        refreshLayout.setOnRefreshListener(this::requestDataRefresh)

        parentViewModel.mIsOffscreenPrefetchEnabled.observe(viewLifecycleOwner) {
            // When prefetch is disabled the started state is skipped. The safe call tolerates a
            // lifecycle already cleared in onDestroyView.
            feedViewLifecycle?.setStartStateSkipped(!it)
        }
    }

    @CallSuper
    open fun scrollToTop() {
        // If the smooth scroll is still running 1500 ms later, the snap Runnable stops it and
        // jumps to position 0.
        scrollToPosition(0, 1500L)
    }

    fun scrollToPosition(position: Int, delayMs: Long) {
        recyclerView.smoothScrollToPosition(position)
        // The earlier post is removed first so that only one snap is ever pending.
        recyclerView.removeCallbacks(snapRecyclerScroll)
        recyclerView.postDelayed(snapRecyclerScroll, delayMs)
    }

    fun navigateToUserProfile(userDetails: SnsUserDetails) {
        navigator.navigateToStreamerProfile(
            streamerProfileManager,
            this,
            userDetails,
            isCurrentUser(userDetails.tmgUserId),
            "Streamer Search"
        )
    }

    open fun onEmptyButtonClick(emptyScreenType: LiveFeedEmptyType) {
    }

    open fun onErrorVariant(variant: EmptyScreenVariant?) {
        // A null variant leaves the error view unchanged.
        variant ?: return

        var appName: String? = null
        // The button is made visible for every variant, including NEARBY_PROFILE_ROADBLOCK, which
        // sets no click listener here.
        errorView.setButtonVisibility(View.VISIBLE)
        @AttrRes val errorStyle: Int
        when (variant) {
            EmptyScreenVariant.NO_CONNECTION -> {
                errorStyle = R.attr.snsFeedErrorNoConnectionStyle
                errorView.setButtonClickListener { requestDataRefresh() }
            }
            EmptyScreenVariant.UPGRADE_APP -> {
                errorStyle = R.attr.snsFeedErrorUpgradeAppStyle
                // Setting the event's value notifies its observers; the value itself is null.
                errorView.setButtonClickListener { navViewModel.mOpenAppStoreEvent.value = null }
                appName = appSpecifics.appDefinition.appName
            }
            EmptyScreenVariant.MAINTENANCE -> {
                errorStyle = R.attr.snsFeedErrorMaintenanceStyle
                errorView.setButtonClickListener { handleButtonClickOnMaintenanceAndBannedState() }
            }
            EmptyScreenVariant.NEARBY_PROFILE_ROADBLOCK -> {
                errorStyle = R.attr.snsFeedErrorNearbyProfileRoadblockStyle
            }
            EmptyScreenVariant.SUSPENDED -> {
                errorStyle = R.attr.snsFeedErrorBannedUserStyle
                errorView.setButtonClickListener { handleButtonClickOnMaintenanceAndBannedState() }
            }
        }
        // The style is applied only when nonzero, and appName is non-null only for UPGRADE_APP.
        if (errorStyle != 0) {
            errorView.setStyle(errorStyle, appName)
        }
    }

    fun handleButtonClickOnMaintenanceAndBannedState() {
        // Button types other than these two do nothing.
        when (errorView.buttonType) {
            EmptyView.ButtonActionType.UNDEFINED -> navViewModel.mLiveUnavailableEvent.value = null
            EmptyView.ButtonActionType.REFRESH -> requestDataRefresh()
        }
    }

    final override fun onPause() {
        // Cancels a pending snap so that it does not move the list while paused. The method is
        // final so subclasses cannot skip this step.
        recyclerView.removeCallbacks(snapRecyclerScroll)
        super.onPause()
    }

    // A single Runnable instance, so that removeCallbacks cancels the one that was posted
    private val snapRecyclerScroll = Runnable {
        // Stopping the smooth scroll first keeps it from overriding the jump to position 0.
        recyclerView.stopScroll()
        recyclerView.scrollToPosition(0)
    }

    /**
     * An overriding layout must still contain the list, refreshLayout, emptyView and errorView
     * ids, because onViewCreated looks them up into non-null properties.
     */
    @LayoutRes
    open val screenLayout: Int = R.layout.sns_fragment_live_feed
}
